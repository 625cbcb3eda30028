// Stand-in for CraftBukkit 1.8 R3 CraftChatMessage: legacy text (with colour codes) to chat components, one per line.
package org.bukkit.craftbukkit.v1_8_R3.util;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;

public final class CraftChatMessage {

    private CraftChatMessage() {
    }

    public static IChatBaseComponent[] fromString(String message) {
        return Arrays.stream(message.split("\n", -1)).map(ChatComponentText::new).toArray(IChatBaseComponent[]::new);
    }
}
