// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

public class ModifiedVanillaOverworldBuilder {
   private static final Climate.Parameter FULL_RANGE = Climate.Parameter.m_186822_(-1.0F, 1.0F);
   private static final Climate.Parameter CAVE_DEPTH = Climate.Parameter.m_186822_(0.2F, 0.9F);
   private static final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> VANILLA_UNDERGROUND = List.of(
         Pair.of(new Climate.ParameterPoint(FULL_RANGE, FULL_RANGE, Climate.Parameter.m_186822_(0.8F, 1.0F), FULL_RANGE, CAVE_DEPTH, FULL_RANGE, 0L), Biomes.f_151785_),
         Pair.of(new Climate.ParameterPoint(FULL_RANGE, Climate.Parameter.m_186822_(0.7F, 1.0F), FULL_RANGE, FULL_RANGE, CAVE_DEPTH, FULL_RANGE, 0L), Biomes.f_151784_));
   private final Map<ResourceKey<Biome>, ResourceKey<Biome>> biomeReplacements = new HashMap<>();
   private final Map<Climate.ParameterPoint, ResourceKey<Biome>> pointReplacements = new HashMap<>();

   public void replaceBiome(ResourceKey<Biome> original, ResourceKey<Biome> replacement) {
      biomeReplacements.put(original, replacement);
   }

   public void replaceBiome(Climate.ParameterPoint point, ResourceKey<Biome> replacement) {
      pointReplacements.put(point, replacement);
   }

   List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> build() {
      return VANILLA_UNDERGROUND.stream().map(p -> Pair.of(p.getFirst(), pointReplacements.getOrDefault(p.getFirst(), biomeReplacements.getOrDefault(p.getSecond(), p.getSecond())))).toList();
   }
}
