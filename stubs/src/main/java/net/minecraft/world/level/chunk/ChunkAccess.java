// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class ChunkAccess {
   protected final ChunkPos chunkPos;
   protected final Set<BlockPos> postProcessing = new HashSet<>();

   public ChunkAccess(ChunkPos chunkPos) {
      this.chunkPos = chunkPos;
   }

   public void m_8113_(BlockPos pos) {
      postProcessing.add(pos.m_7949_());
   }
}
