// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public abstract class Region {
   private final ResourceLocation name;
   private final RegionType type;
   private final int weight;

   public Region(ResourceLocation name, RegionType type, int weight) {
      this.name = name;
      this.type = type;
      this.weight = weight;
   }

   public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
   }

   protected void addModifiedVanillaOverworldBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, Consumer<ModifiedVanillaOverworldBuilder> onModify) {
      ModifiedVanillaOverworldBuilder builder = new ModifiedVanillaOverworldBuilder();
      onModify.accept(builder);
      builder.build().forEach(mapper);
   }

   public ResourceLocation getName() {
      return name;
   }

   public RegionType getType() {
      return type;
   }

   public int getWeight() {
      return weight;
   }
}
