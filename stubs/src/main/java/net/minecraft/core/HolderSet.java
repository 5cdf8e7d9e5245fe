// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/**
 * Only the list-backed direct form exists here; Minecraft also has named, tag-backed sets.
 */
public interface HolderSet<T> extends Iterable<Holder<T>> {
   int m_203632_();

   Holder<T> m_203662_(int index);

   @SafeVarargs
   static <T> Direct<T> m_205809_(Holder<T>... holders) {
      return new Direct<>(List.of(holders));
   }

   @SafeVarargs
   static <E, T> Direct<T> m_205806_(Function<E, Holder<T>> holderGetter, E... values) {
      return new Direct<>(java.util.Arrays.stream(values).map(holderGetter).toList());
   }

   class Direct<T> implements HolderSet<T> {
      private final List<Holder<T>> contents;

      Direct(List<Holder<T>> contents) {
         this.contents = contents;
      }

      @Override
      public int m_203632_() {
         return contents.size();
      }

      @Override
      public Holder<T> m_203662_(int index) {
         return contents.get(index);
      }

      @Override
      public Iterator<Holder<T>> iterator() {
         return contents.iterator();
      }
   }
}
