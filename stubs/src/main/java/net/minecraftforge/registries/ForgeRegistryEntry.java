// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
   private ResourceLocation registryName;

   @SuppressWarnings("unchecked")
   public final V setRegistryName(ResourceLocation name) {
      if (registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
      registryName = name;
      return (V) this;
   }

   public final V setRegistryName(String name) {
      // Forge prefixes a bare name with the active mod id; here the name passes through unchanged.
      return setRegistryName(new ResourceLocation(name));
   }

   public final ResourceLocation getRegistryName() {
      return registryName;
   }
}
