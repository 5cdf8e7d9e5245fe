// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
   ResourceLocation getRegistryName();

   Class<V> getRegistrySuperType();

   void register(ResourceLocation key, V value);

   boolean containsKey(ResourceLocation key);

   V getValue(ResourceLocation key);

   ResourceLocation getKey(V value);
}
