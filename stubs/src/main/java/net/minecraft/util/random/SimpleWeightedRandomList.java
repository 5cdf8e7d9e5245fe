// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * Stores plain data and int weights; Minecraft wraps each item in a weighted entry.
 */
public class SimpleWeightedRandomList<E> {
   private final List<Entry<E>> items;
   private final int totalWeight;

   SimpleWeightedRandomList(List<Entry<E>> items) {
      this.items = List.copyOf(items);
      this.totalWeight = items.stream().mapToInt(Entry::weight).sum();
   }

   public static <E> Builder<E> m_146263_() {
      return new Builder<>();
   }

   public Optional<E> m_146266_(Random random) {
      if (totalWeight == 0) {
         return Optional.empty();
      }
      int i = random.nextInt(totalWeight);
      for (Entry<E> e : items) {
         i -= e.weight();
         if (i < 0) {
            return Optional.of(e.data());
         }
      }
      return Optional.empty();
   }

   public record Entry<E>(E data, int weight) {
   }

   public static class Builder<E> {
      private final List<Entry<E>> result = new ArrayList<>();

      public Builder<E> m_146271_(E data, int weight) {
         result.add(new Entry<>(data, weight));
         return this;
      }

      public SimpleWeightedRandomList<E> m_146270_() {
         return new SimpleWeightedRandomList<>(result);
      }
   }
}
