// Stand-in for NMS 1.8 R3 NBTTagCompound: named NBT values (strings and ints kept as Java values).
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    final Map<String, Object> map = new LinkedHashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }
}
