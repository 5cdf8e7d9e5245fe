// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.resources.ResourceLocation;

public class StructurePoolElement {
   private final ResourceLocation template;

   public StructurePoolElement(ResourceLocation template) {
      this.template = template;
   }

   public ResourceLocation template() {
      return template;
   }
}
