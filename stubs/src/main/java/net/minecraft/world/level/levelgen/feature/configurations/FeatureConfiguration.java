// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface FeatureConfiguration {
   static <C> Codec<C> undecodable(String name) {
      return new Codec<>() {
         @Override
         public <T> DataResult<C> parse(DynamicOps<T> ops, T input) {
            return DataResult.error("The stand-in cannot decode " + name + " from data");
         }
      };
   }
}
