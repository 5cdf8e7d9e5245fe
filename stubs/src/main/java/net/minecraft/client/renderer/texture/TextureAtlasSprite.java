// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
   private final ResourceLocation name;

   public TextureAtlasSprite(ResourceLocation name) {
      this.name = name;
   }

   public ResourceLocation m_118413_() {
      return name;
   }
}
