// Stand-in for NMS 1.8 R3 IBlockData: a block type with its data value.
package net.minecraft.server.v1_8_R3;

public interface IBlockData {
}
