// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Keeps no partial result or lifecycle, unlike DataFixerUpper's DataResult.
 */
public final class DataResult<R> {
   private final R value;
   private final String error;

   private DataResult(R value, String error) {
      this.value = value;
      this.error = error;
   }

   public static <R> DataResult<R> success(R value) {
      return new DataResult<>(value, null);
   }

   public static <R> DataResult<R> error(String message) {
      return new DataResult<>(null, message);
   }

   public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
      return error != null ? error(error) : success(f.apply(value));
   }

   public Optional<R> result() {
      return error != null ? Optional.empty() : Optional.ofNullable(value);
   }
}
