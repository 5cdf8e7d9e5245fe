// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public class ResourceKey<T> {
   private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
   private final ResourceLocation registryName;
   private final ResourceLocation location;

   private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
      this.registryName = registryName;
      this.location = location;
   }

   @SuppressWarnings("unchecked")
   private static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location) {
      return (ResourceKey<T>) VALUES.computeIfAbsent(registryName + ":" + location, k -> new ResourceKey<>(registryName, location));
   }

   public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
      return create(registryKey.location, location);
   }

   public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
      return create(new ResourceLocation("root"), location);
   }

   /**
    * This codec only decodes; Minecraft's key codec also encodes a key back to its location
    * string.
    */
   public static <T> Codec<ResourceKey<T>> m_195966_(ResourceKey<? extends Registry<T>> registryKey) {
      return new Codec<>() {
         @Override
         public <O> DataResult<ResourceKey<T>> parse(DynamicOps<O> ops, O input) {
            return ops.getStringValue(input).result().filter(s -> s.matches("([a-z0-9_.-]+:)?[a-z0-9/._-]+"))
                  .map(s -> DataResult.success(m_135785_(registryKey, new ResourceLocation(s)))).orElseGet(() -> DataResult.error("Not a valid resource location: " + input));
         }
      };
   }

   public ResourceLocation m_135782_() {
      return location;
   }

   @Override
   public String toString() {
      return "ResourceKey[" + registryName + " / " + location + "]";
   }
}
