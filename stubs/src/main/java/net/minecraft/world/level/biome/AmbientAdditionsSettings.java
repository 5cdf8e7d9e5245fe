// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import net.minecraft.sounds.SoundEvent;

public class AmbientAdditionsSettings {
   private final SoundEvent soundEvent;
   private final double tickChance;

   public AmbientAdditionsSettings(SoundEvent soundEvent, double tickChance) {
      this.soundEvent = soundEvent;
      this.tickChance = tickChance;
   }
}
