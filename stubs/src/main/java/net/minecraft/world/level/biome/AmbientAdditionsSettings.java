// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import net.minecraft.sounds.SoundEvent;

public class AmbientAdditionsSettings {
   public final SoundEvent soundEvent;
   public final double tickChance;

   public AmbientAdditionsSettings(SoundEvent soundEvent, double tickChance) {
      this.soundEvent = soundEvent;
      this.tickChance = tickChance;
   }
}
