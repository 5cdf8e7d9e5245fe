// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
   public static UniformInt m_145020_(int minSeconds, int maxSeconds) {
      return UniformInt.m_146622_(minSeconds * 20, maxSeconds * 20);
   }
}
