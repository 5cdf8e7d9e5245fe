// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.effect;

public class MobEffects {
   public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 2039587).setRegistryName("minecraft:blindness");
}
