// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
   private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
   private final Supplier<T> supplier;
   private T resolved;
   private boolean isValid = true;

   private LazyOptional(Supplier<T> supplier) {
      this.supplier = supplier;
   }

   public static <T> LazyOptional<T> of(Supplier<T> instanceSupplier) {
      return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier);
   }

   @SuppressWarnings("unchecked")
   public static <T> LazyOptional<T> empty() {
      return (LazyOptional<T>) EMPTY;
   }

   @SuppressWarnings("unchecked")
   public <X> LazyOptional<X> cast() {
      return (LazyOptional<X>) this;
   }

   private T getValue() {
      if (!isValid || supplier == null) return null;
      if (resolved == null) resolved = supplier.get();
      return resolved;
   }

   public boolean isPresent() {
      return getValue() != null;
   }

   public void ifPresent(Consumer<? super T> consumer) {
      T val = getValue();
      if (val != null) consumer.accept(val);
   }

   public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
      return isPresent() ? of(() -> mapper.apply(getValue())) : empty();
   }

   public Optional<T> resolve() {
      return Optional.ofNullable(getValue());
   }

   public T orElse(T other) {
      T val = getValue();
      return val != null ? val : other;
   }

   public T orElseGet(Supplier<? extends T> other) {
      T val = getValue();
      return val != null ? val : other.get();
   }

   public void invalidate() {
      // No listeners are notified here, whereas Forge's invalidate runs those added with
      // addListener.
      if (this.supplier != null) isValid = false;
   }
}
