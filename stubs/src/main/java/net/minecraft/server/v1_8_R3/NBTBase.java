// Stand-in for NMS 1.8 R3 NBTBase: a value in an NBT tree.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {
}
