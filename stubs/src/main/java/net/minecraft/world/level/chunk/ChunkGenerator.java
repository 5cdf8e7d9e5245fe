// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public abstract class ChunkGenerator {
   public BiomeSource f_62137_;
   public BiomeSource f_62138_;
   private final Map<ResourceKey<StructureSet>, Optional<StructureSet>> structureSets = new HashMap<>();

   protected ChunkGenerator(BiomeSource biomeSource) {
      this.f_62137_ = biomeSource;
      this.f_62138_ = biomeSource;
   }

   public BiomeSource m_62218_() {
      return f_62137_;
   }

   @Nullable
   public StructureSet structureSet(ResourceKey<StructureSet> key) {
      return structureSets.computeIfAbsent(key, k -> Optional.ofNullable(StructureSet.load(k.m_135782_()))).orElse(null);
   }

   public boolean m_212265_(ResourceKey<StructureSet> structureSet, long seed, int chunkX, int chunkZ, int range) {
      StructureSet set = structureSet(structureSet);
      if (set == null) return false;
      for (int x = chunkX - range; x <= chunkX + range; x++) for (int z = chunkZ - range; z <= chunkZ + range; z++) if (set.isFeatureChunk(seed, x, z)) return true;
      return false;
   }

   public List<StructurePiece> createStructures(ResourceKey<StructureSet> key, long seed, ChunkPos pos, StructureManager manager) {
      StructureSet set = structureSet(key);
      if (set == null || !set.isFeatureChunk(seed, pos.f_45578_, pos.f_45579_)) return List.of();
      ConfiguredStructureFeature<?, ?> feature = ConfiguredStructureFeature.load(set.pick(new Random(seed + pos.f_45578_ * 341873128712L + pos.f_45579_ * 132897987541L)));
      return feature == null ? List.of() : feature.generate(this, seed, pos, manager);
   }
}
