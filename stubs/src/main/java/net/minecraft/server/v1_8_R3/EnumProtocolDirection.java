// Stand-in for NMS 1.8 R3 EnumProtocolDirection: the side a NetworkManager serves.
package net.minecraft.server.v1_8_R3;

public enum EnumProtocolDirection {
    SERVERBOUND, CLIENTBOUND
}
