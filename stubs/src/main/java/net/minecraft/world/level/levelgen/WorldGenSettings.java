// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Registry;
import net.minecraft.world.level.dimension.LevelStem;

public class WorldGenSettings {
   private final long seed;
   private final Registry<LevelStem> dimensions;

   public WorldGenSettings(long seed, Registry<LevelStem> dimensions) {
      this.seed = seed;
      this.dimensions = dimensions;
   }

   public Registry<LevelStem> m_204655_() {
      return dimensions;
   }
}
