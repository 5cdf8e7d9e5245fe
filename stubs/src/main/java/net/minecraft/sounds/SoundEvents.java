// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
   public static final SoundEvent f_11708_ = register("block.bone_block.break");
   public static final SoundEvent f_11711_ = register("block.bone_block.place");
   public static final SoundEvent f_12215_ = register("block.note_block.harp");

   private static SoundEvent register(String name) {
      return new SoundEvent(new ResourceLocation(name));
   }
}
