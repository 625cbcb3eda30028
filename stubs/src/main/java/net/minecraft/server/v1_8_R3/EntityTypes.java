// Stand-in for NMS 1.8 R3 EntityTypes: the class-to-name (d) and class-to-id (f) maps the core registers custom entities in.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class EntityTypes {

    /**
     * Both maps start empty here, while in NMS they hold every vanilla entity.
     */
    private static final Map<Class<? extends Entity>, String> d = new HashMap<>();
    private static final Map<Class<? extends Entity>, Integer> f = new HashMap<>();
}
