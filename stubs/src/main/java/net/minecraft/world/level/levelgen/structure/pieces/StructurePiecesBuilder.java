// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
   private final List<StructurePiece> pieces = new ArrayList<>();

   public void addPiece(StructurePiece piece) {
      pieces.add(piece);
   }

   public List<StructurePiece> pieces() {
      return List.copyOf(pieces);
   }
}
