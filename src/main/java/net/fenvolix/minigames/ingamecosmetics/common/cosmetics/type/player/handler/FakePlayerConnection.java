package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.handler;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EnumProtocolDirection;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PlayerConnection;

/**
 * The connection of an NPC: there is no client, so whatever is sent to it is dropped.
 */
public class FakePlayerConnection extends PlayerConnection {

    public FakePlayerConnection(EntityPlayer npc) {
        super(npc.server, new NetworkManager(EnumProtocolDirection.CLIENTBOUND), npc);
    }

    @Override
    public void sendPacket(Packet packet) {
    }
}
