// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public class RenderSystem {
   public static float shaderFogStart;
   public static float shaderFogEnd = 1.0F;
   public static FogShape shaderFogShape = FogShape.SPHERE;

   public static void m_157445_(float start) {
      shaderFogStart = start;
   }

   public static void m_157443_(float end) {
      shaderFogEnd = end;
   }

   public static void m_202160_(FogShape shape) {
      shaderFogShape = shape;
   }
}
