// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import standin.GameData;

/**
 * Unlike the game's record, this one carries no biome set, spawn overrides or noise adaptation
 * flag.
 */
public record ConfiguredStructureFeature<FC extends FeatureConfiguration, F extends StructureFeature<FC>>(F feature, FC config) {
   // The stand-in decodes jigsaw configurations only.
   @Nullable
   @SuppressWarnings("unchecked")
   public static ConfiguredStructureFeature<JigsawConfiguration, StructureFeature<JigsawConfiguration>> load(ResourceLocation id) {
      JsonObject json = GameData.json("worldgen/configured_structure_feature", id);
      if (json == null) return null;
      StructureFeature<JigsawConfiguration> feature = (StructureFeature<JigsawConfiguration>) Registry.f_122841_.m_7745_(new ResourceLocation(json.get("type").getAsString()));
      JsonObject config = json.getAsJsonObject("config");
      StructureTemplatePool pool = StructureTemplatePool.load(new ResourceLocation(config.get("start_pool").getAsString()));
      return feature == null || pool == null ? null : new ConfiguredStructureFeature<>(feature, new JigsawConfiguration(new Holder.Direct<>(pool), config.get("size").getAsInt()));
   }

   public List<StructurePiece> generate(ChunkGenerator generator, long seed, ChunkPos pos, StructureManager manager) {
      return feature.generate(generator, seed, pos, config, manager);
   }
}
