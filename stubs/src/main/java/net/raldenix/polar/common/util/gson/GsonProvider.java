// Stand-in for Polar's GsonProvider: the shared Gson instance.
package net.raldenix.polar.common.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    private static final Gson STANDARD = new GsonBuilder().disableHtmlEscaping().create();

    private GsonProvider() {
    }

    public static Gson standard() {
        return STANDARD;
    }
}
