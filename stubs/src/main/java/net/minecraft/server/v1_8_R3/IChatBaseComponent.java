// Stand-in for NMS 1.8 R3 IChatBaseComponent: a chat text; ChatSerializer reads it from the JSON chat format.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {

    /** The whole text, children included (legacy colour codes kept). */
    String c();

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new ChatComponentText(text(JsonParser.parseString(json)));
        }

        private static String text(JsonElement element) {
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            StringBuilder text = new StringBuilder();
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("text")) text.append(object.get("text").getAsString());
                if (object.has("extra")) text.append(text(object.get("extra")));
            } else if (element.isJsonArray()) {
                element.getAsJsonArray().forEach(child -> text.append(text(child)));
            }
            return text.toString();
        }
    }
}
