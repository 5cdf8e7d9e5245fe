// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;

public class ModifiedVanillaOverworldBuilder {
   private final Map<ResourceKey<Biome>, ResourceKey<Biome>> biomeReplacements = new HashMap<>();
   private final Map<Climate.ParameterPoint, ResourceKey<Biome>> pointReplacements = new HashMap<>();

   public void replaceBiome(ResourceKey<Biome> original, ResourceKey<Biome> replacement) {
      biomeReplacements.put(original, replacement);
   }

   public void replaceBiome(Climate.ParameterPoint point, ResourceKey<Biome> replacement) {
      pointReplacements.put(point, replacement);
   }

   List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> build() {
      List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();
      new OverworldBiomeBuilder().addBiomes(p -> points.add(Pair.of(p.getFirst(), pointReplacements.getOrDefault(p.getFirst(), biomeReplacements.getOrDefault(p.getSecond(), p.getSecond())))));
      return points;
   }
}
