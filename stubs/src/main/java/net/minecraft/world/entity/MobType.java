// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

public class MobType {
   public static final MobType f_21640_ = new MobType();
   public static final MobType f_21641_ = new MobType();
}
