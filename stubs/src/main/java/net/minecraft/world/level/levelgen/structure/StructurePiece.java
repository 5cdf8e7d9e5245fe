// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
   protected BoundingBox boundingBox;

   protected StructurePiece(BoundingBox boundingBox) {
      this.boundingBox = boundingBox;
   }

   public BoundingBox getBoundingBox() {
      return boundingBox;
   }
}
