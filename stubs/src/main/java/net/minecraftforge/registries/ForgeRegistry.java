// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import java.util.Iterator;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * This wraps a vanilla Registry and forwards every lookup and write to it, while Forge's
 * ForgeRegistry keeps its own id and name maps.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
   private final Registry<V> registry;
   private final ResourceLocation name;
   private final Class<V> superType;

   @SuppressWarnings("unchecked")
   public ForgeRegistry(Registry<V> registry, Class<? super V> superType) {
      this.registry = registry;
      this.name = registry.m_123023_().m_135782_();
      this.superType = (Class<V>) superType;
   }

   public Registry<V> registry() {
      return registry;
   }

   @Override
   public ResourceLocation getRegistryName() {
      return name;
   }

   @Override
   public Class<V> getRegistrySuperType() {
      return superType;
   }

   @Override
   public void register(ResourceLocation key, V value) {
      if (value instanceof ForgeRegistryEntry<?> e && e.getRegistryName() == null) e.setRegistryName(key);
      Registry.m_122965_(registry, key, value);
   }

   @Override
   public boolean containsKey(ResourceLocation key) {
      return registry.m_7804_(key);
   }

   @Override
   public V getValue(ResourceLocation key) {
      return registry.m_7745_(key);
   }

   @Override
   public ResourceLocation getKey(V value) {
      return registry.m_7981_(value);
   }

   @Override
   public Iterator<V> iterator() {
      return registry.iterator();
   }

   @Override
   public String toString() {
      return "ForgeRegistry[" + name + "]";
   }
}
