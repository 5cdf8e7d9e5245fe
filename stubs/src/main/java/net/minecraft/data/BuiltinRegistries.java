// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.data;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BuiltinRegistries {
   /**
    * These start empty and stand alone, whereas Minecraft's sit under a root registry and are
    * filled with vanilla entries.
    */
   public static final Registry<ConfiguredWorldCarver<?>> f_123860_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("worldgen/configured_carver")));
   public static final Registry<ConfiguredFeature<?, ?>> f_123861_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("worldgen/configured_feature")));
   public static final Registry<PlacedFeature> f_194653_ = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("worldgen/placed_feature")));

   @SuppressWarnings("unchecked")
   public static <V, T extends V> Holder<T> m_206388_(Registry<V> registry, String id, T value) {
      ResourceLocation location = new ResourceLocation(id);
      registry.register(location, value);
      return (Holder<T>) registry.m_203538_(ResourceKey.m_135785_(registry.m_123023_(), location));
   }
}
