// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util.valueproviders;

import java.util.Random;

/**
 * Lacks Minecraft's codec and min and max getters.
 */
public class UniformInt extends IntProvider {
   private final int minInclusive;
   private final int maxInclusive;

   private UniformInt(int minInclusive, int maxInclusive) {
      this.minInclusive = minInclusive;
      this.maxInclusive = maxInclusive;
   }

   public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
      if (maxInclusive < minInclusive) {
         throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
      }
      return new UniformInt(minInclusive, maxInclusive);
   }

   @Override
   public int m_142270_(Random random) {
      return minInclusive + random.nextInt(maxInclusive - minInclusive + 1);
   }

   @Override
   public String toString() {
      return "[" + minInclusive + "-" + maxInclusive + "]";
   }
}
