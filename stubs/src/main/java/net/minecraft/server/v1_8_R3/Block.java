// Stand-in for NMS 1.8 R3 Block: block states by combined id (type id + data << 12).
package net.minecraft.server.v1_8_R3;

public class Block {

    private record Data(int combined) implements IBlockData {
    }

    public static IBlockData getByCombinedId(int combined) {
        return new Data(combined);
    }

    public static int getCombinedId(IBlockData data) {
        return ((Data) data).combined();
    }
}
