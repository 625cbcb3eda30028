// Stand-in for NMS 1.8 R3 DamageSource: the type an entity is damaged with (HumanNPC overrides damageEntity).
package net.minecraft.server.v1_8_R3;

public class DamageSource {
}
