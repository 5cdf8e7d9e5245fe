// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;

/**
 * A plain class here, whereas Minecraft's RegistryAccess is an interface.
 */
public class RegistryAccess {
   private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

   public <E> Registry<E> add(Registry<E> registry) {
      registries.put(registry.m_123023_(), registry);
      return registry;
   }

   @SuppressWarnings("unchecked")
   public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
      Registry<E> r = (Registry<E>) registries.get(key);
      if (r == null) {
         throw new IllegalStateException("Missing registry: " + key);
      }
      return r;
   }
}
