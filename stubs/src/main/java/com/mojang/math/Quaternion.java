// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.math;

/**
 * Final and immutable here, while Minecraft's Quaternion can be multiplied in place.
 */
public final class Quaternion {
   private final float i;
   private final float j;
   private final float k;
   private final float r;

   public Quaternion(Vector3f axis, float angle, boolean degrees) {
      if (degrees) {
         angle *= (float) Math.PI / 180F;
      }
      float s = (float) Math.sin(angle / 2.0F);
      this.i = axis.m_122239_() * s;
      this.j = axis.m_122260_() * s;
      this.k = axis.m_122269_() * s;
      this.r = (float) Math.cos(angle / 2.0F);
   }

   public float i() {
      return i;
   }

   public float j() {
      return j;
   }

   public float k() {
      return k;
   }

   public float r() {
      return r;
   }

   @Override
   public String toString() {
      return "Quaternion[" + r + " + " + i + "i + " + j + "j + " + k + "k]";
   }
}
