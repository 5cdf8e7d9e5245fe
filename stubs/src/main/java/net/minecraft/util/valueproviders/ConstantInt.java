// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util.valueproviders;

import java.util.Random;

public class ConstantInt extends IntProvider {
   private final int value;

   private ConstantInt(int value) {
      this.value = value;
   }

   public static ConstantInt m_146483_(int value) {
      return new ConstantInt(value);
   }

   @Override
   public int m_142270_(Random random) {
      return value;
   }

   @Override
   public String toString() {
      return Integer.toString(value);
   }
}
