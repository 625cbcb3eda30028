// Stand-in for NMS 1.8 R3 EnumParticle: the particle kinds the plug-in shows.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
    CRIT, SMOKE_NORMAL, REDSTONE, SNOW_SHOVEL, CLOUD
}
