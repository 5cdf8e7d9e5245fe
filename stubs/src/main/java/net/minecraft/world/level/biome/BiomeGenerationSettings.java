// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * This stub's builder can only add carvers; with no way to add placed features, the built feature
 * list is always empty, unlike Minecraft's builder.
 */
public class BiomeGenerationSettings {
   private final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers;
   private final List<List<Holder<PlacedFeature>>> features;

   BiomeGenerationSettings(Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers, List<List<Holder<PlacedFeature>>> features) {
      this.carvers = carvers;
      this.features = features;
   }

   public static class Builder {
      protected final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers = new LinkedHashMap<>();
      protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

      @SuppressWarnings("unchecked")
      public Builder m_204198_(GenerationStep.Carving step, Holder<? extends ConfiguredWorldCarver<?>> carver) {
         carvers.computeIfAbsent(step, s -> new ArrayList<>()).add((Holder<ConfiguredWorldCarver<?>>) carver);
         return this;
      }

      public BiomeGenerationSettings m_47831_() {
         Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> c = new LinkedHashMap<>();
         carvers.forEach((k, v) -> c.put(k, List.copyOf(v)));
         return new BiomeGenerationSettings(c, features.stream().map(List::copyOf).toList());
      }
   }
}
