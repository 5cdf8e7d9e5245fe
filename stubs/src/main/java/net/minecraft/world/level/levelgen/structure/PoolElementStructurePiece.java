// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

/**
 * Nothing here places the element's blocks, as the game's jigsaw piece does.
 */
public class PoolElementStructurePiece extends StructurePiece {
   protected final StructurePoolElement element;
   protected BlockPos position;
   private final int groundLevelDelta;
   protected final Rotation rotation;
   private final StructureManager structureManager;

   public PoolElementStructurePiece(StructureManager structureManager, StructurePoolElement element, BlockPos position, int groundLevelDelta, Rotation rotation, BoundingBox boundingBox) {
      super(boundingBox);
      this.structureManager = structureManager;
      this.element = element;
      this.position = position;
      this.groundLevelDelta = groundLevelDelta;
      this.rotation = rotation;
   }

   public StructurePoolElement getElement() {
      return element;
   }

   public BlockPos getPosition() {
      return position;
   }
}
