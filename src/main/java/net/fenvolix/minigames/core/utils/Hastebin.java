package net.fenvolix.minigames.core.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

import net.fenvolix.minigames.api.API;

/**
 * Posts texts to the hastebin-style paste server set as "hastebin-url" in the plug-in's config.
 */
public class Hastebin {

    public static final String DEFAULT_URL = "http://127.0.0.1:7777";

    /**
     * Posts the text (blocking: call it off the main thread).
     *
     * @return the link to the paste, to its plain text when raw
     */
    public static String post(String text, boolean raw) throws IOException {
        String address = API.getJavaPlugin().getConfig().getString("hastebin-url", DEFAULT_URL).replaceAll("/+$", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(address + "/documents").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() / 100 != 2)
            throw new IOException("Paste server answered " + connection.getResponseCode());
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            String key = GsonProvider.normal().fromJson(in, JsonObject.class).get("key").getAsString();
            return address + (raw ? "/raw/" : "/") + key;
        }
    }
}
