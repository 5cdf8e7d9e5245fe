// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import net.minecraft.sounds.SoundEvent;

public class AmbientMoodSettings {
   public final SoundEvent soundEvent;
   public final int tickDelay;
   public final int blockSearchExtent;
   public final double soundPositionOffset;

   public AmbientMoodSettings(SoundEvent soundEvent, int tickDelay, int blockSearchExtent, double soundPositionOffset) {
      this.soundEvent = soundEvent;
      this.tickDelay = tickDelay;
      this.blockSearchExtent = blockSearchExtent;
      this.soundPositionOffset = soundPositionOffset;
   }
}
