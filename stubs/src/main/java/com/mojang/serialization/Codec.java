// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
   <T> DataResult<A> parse(DynamicOps<T> ops, T input);

   static <A> Codec<A> unit(Supplier<A> value) {
      return new Codec<>() {
         @Override
         public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(value.get());
         }
      };
   }
}
