// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;

public class FogRenderer {
   public enum FogMode {
      FOG_SKY,
      FOG_TERRAIN
   }

   /**
    * Only the clear-air case; the game also shapes fog for fluids, blindness and thick fog.
    */
   public static void setupFog(FogMode mode, float renderDistance) {
      RenderSystem.m_157445_(mode == FogMode.FOG_SKY ? 0.0F : renderDistance - Mth.m_14036_(renderDistance / 10.0F, 4.0F, 64.0F));
      RenderSystem.m_157443_(renderDistance);
      RenderSystem.m_202160_(FogShape.CYLINDER);
      MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.RenderFogEvent(mode));
   }
}
