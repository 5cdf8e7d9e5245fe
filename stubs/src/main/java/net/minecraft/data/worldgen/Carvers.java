// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;

public class Carvers {
   public static final Holder<ConfiguredWorldCarver<?>> f_126848_ = register("cave");
   public static final Holder<ConfiguredWorldCarver<?>> f_194741_ = register("cave_extra_underground");
   public static final Holder<ConfiguredWorldCarver<?>> f_126849_ = register("canyon");

   /**
    * Each entry is built with no arguments, unlike the game's carvers, which carry their own
    * settings.
    */
   private static Holder<ConfiguredWorldCarver<?>> register(String id) {
      return BuiltinRegistries.m_206388_(BuiltinRegistries.f_123860_, id, new ConfiguredWorldCarver<>());
   }
}
