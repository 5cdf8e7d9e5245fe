// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world;

public class DifficultyInstance {
   private final Difficulty base;

   public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
      this.base = base;
   }

   public Difficulty m_19048_() {
      return base;
   }
}
