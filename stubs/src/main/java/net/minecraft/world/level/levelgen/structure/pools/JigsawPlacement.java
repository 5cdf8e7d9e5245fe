// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public class JigsawPlacement {
   public static Optional<PieceGenerator<JigsawConfiguration>> m_210284_(PieceGeneratorSupplier.Context<JigsawConfiguration> context, PieceFactory factory, BlockPos pos, boolean expandBox, boolean useHeightmap) {
      List<StructurePoolElement> elements = context.config().startPool().m_203334_().elements();
      if (elements.isEmpty()) return Optional.empty();
      Random random = new Random(context.f_197354_() ^ (context.f_197355_().f_45578_ * 341873128712L + context.f_197355_().f_45579_ * 132897987541L));
      StructurePoolElement element = elements.get(random.nextInt(elements.size()));
      Rotation rotation = Rotation.values()[random.nextInt(Rotation.values().length)];
      StructureManager manager = context.structureManager();
      BoundingBox box = manager.m_74341_(element.template()).getBoundingBox(pos, rotation);
      // Only the start piece is ever added: expandBox and useHeightmap are ignored and no child
      // pieces follow, unlike Minecraft, which links jigsaw pieces out to the pool depth.
      return Optional.of((builder, ctx) -> builder.addPiece(factory.create(manager, element, pos, 0, rotation, box)));
   }

   @FunctionalInterface
   public interface PieceFactory {
      PoolElementStructurePiece create(StructureManager manager, StructurePoolElement element, BlockPos pos, int groundLevelDelta, Rotation rotation, BoundingBox box);
   }
}
