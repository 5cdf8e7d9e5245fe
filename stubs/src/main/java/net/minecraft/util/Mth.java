// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util;

public final class Mth {
   /**
    * Computes the exact sine, where Minecraft reads a lookup table, so results can differ
    * slightly.
    */
   public static float m_14031_(float f) {
      return (float) Math.sin(f);
   }

   public static float m_14089_(float f) {
      return (float) Math.cos(f);
   }

   public static int m_14107_(double d) {
      return (int) Math.floor(d);
   }

   public static int m_14143_(float f) {
      return (int) Math.floor(f);
   }

   public static float m_14036_(float v, float min, float max) {
      return v < min ? min : Math.min(v, max);
   }

   public static int m_14045_(int v, int min, int max) {
      return v < min ? min : Math.min(v, max);
   }

   public static int m_14098_(int deg) {
      int i = deg % 360;
      if (i >= 180) i -= 360;
      if (i < -180) i += 360;
      return i;
   }

   public static float m_14091_(float a, float b) {
      return (a % b + b) % b;
   }

   public static double m_14109_(double a, double b) {
      return (a % b + b) % b;
   }

   public static float m_14179_(float delta, float start, float end) {
      return start + delta * (end - start);
   }

   public static int m_14169_(float hue, float saturation, float value) {
      int h = (int) (hue * 6.0F) % 6;
      float f = hue * 6.0F - (float) h;
      float p = value * (1.0F - saturation);
      float q = value * (1.0F - f * saturation);
      float t = value * (1.0F - (1.0F - f) * saturation);
      float r, g, b;
      switch (h) {
         case 0 -> { r = value; g = t; b = p; }
         case 1 -> { r = q; g = value; b = p; }
         case 2 -> { r = p; g = value; b = t; }
         case 3 -> { r = p; g = q; b = value; }
         case 4 -> { r = t; g = p; b = value; }
         // Any other h, such as from a negative hue, lands here; Minecraft throws.
         default -> { r = value; g = p; b = q; }
      }
      return m_14045_((int) (r * 255.0F), 0, 255) << 16 | m_14045_((int) (g * 255.0F), 0, 255) << 8 | m_14045_((int) (b * 255.0F), 0, 255);
   }
}
