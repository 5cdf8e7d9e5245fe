// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record StructureTemplatePool(ResourceLocation name, List<StructurePoolElement> elements) {
}
