// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.sounds;

/**
 * Only stores the four values; Minecraft's class also has a codec.
 */
public class Music {
   private final SoundEvent event;
   private final int minDelay;
   private final int maxDelay;
   private final boolean replaceCurrentMusic;

   public Music(SoundEvent event, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
      this.event = event;
      this.minDelay = minDelay;
      this.maxDelay = maxDelay;
      this.replaceCurrentMusic = replaceCurrentMusic;
   }

   public SoundEvent getEvent() {
      return event;
   }

   public int getMinDelay() {
      return minDelay;
   }

   public int getMaxDelay() {
      return maxDelay;
   }

   public boolean replaceCurrentMusic() {
      return replaceCurrentMusic;
   }
}
