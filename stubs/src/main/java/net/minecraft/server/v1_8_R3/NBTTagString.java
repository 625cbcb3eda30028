// Stand-in for NMS 1.8 R3 NBTTagString: a text NBT value.
package net.minecraft.server.v1_8_R3;

public class NBTTagString extends NBTBase {

    private final String data;

    public NBTTagString(String data) {
        this.data = data;
    }
}
