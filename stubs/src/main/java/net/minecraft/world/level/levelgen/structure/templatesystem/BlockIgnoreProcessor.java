// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;

public class BlockIgnoreProcessor extends StructureProcessor {
   public static final BlockIgnoreProcessor f_74046_ = new BlockIgnoreProcessor(List.of(new ResourceLocation("structure_block")));
   private final List<ResourceLocation> toIgnore;

   public BlockIgnoreProcessor(List<ResourceLocation> toIgnore) {
      this.toIgnore = toIgnore;
   }

   @Override
   public StructureTemplate.StructureBlockInfo process(LevelReader level, BlockPos worldPos, StructureTemplate.StructureBlockInfo info) {
      return toIgnore.contains(Registry.f_122824_.m_7981_(info.state().m_60734_())) ? null : info;
   }
}
