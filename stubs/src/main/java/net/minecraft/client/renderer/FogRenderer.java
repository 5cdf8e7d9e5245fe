// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer;

public class FogRenderer {
   public enum FogMode {
      FOG_SKY,
      FOG_TERRAIN
   }
}
