// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.chunk;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public abstract class ChunkGenerator {
   public BiomeSource f_62137_;
   public BiomeSource f_62138_;

   protected ChunkGenerator(BiomeSource biomeSource) {
      this.f_62137_ = biomeSource;
      this.f_62138_ = biomeSource;
   }

   public BiomeSource m_62218_() {
      return f_62137_;
   }

   public boolean m_212265_(ResourceKey<StructureSet> structureSet, long seed, int chunkX, int chunkZ, int range) {
      return false;
   }
}
