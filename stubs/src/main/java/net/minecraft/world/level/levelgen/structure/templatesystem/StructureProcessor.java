// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public abstract class StructureProcessor {
   public abstract StructureTemplate.StructureBlockInfo process(LevelReader level, BlockPos worldPos, StructureTemplate.StructureBlockInfo info);
}
