// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
   private final ResourceLocation name;
   private T value;

   private RegistryObject(ResourceLocation name) {
      this.name = name;
   }

   /**
    * The value is looked up once here, and later only DeferredRegister refreshes it, whereas Forge
    * tracks these objects and refreshes them after registry events.
    */
   public static <T, U> RegistryObject<T> create(ResourceLocation name, IForgeRegistry<U> registry) {
      RegistryObject<T> ret = new RegistryObject<>(name);
      ret.updateReference(registry);
      return ret;
   }

   @SuppressWarnings("unchecked")
   void updateReference(IForgeRegistry<?> registry) {
      value = (T) registry.getValue(name);
   }

   @Override
   public T get() {
      return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
   }

   public ResourceLocation getId() {
      return name;
   }

   public boolean isPresent() {
      return value != null;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof RegistryObject<?> r && r.name.equals(name);
   }

   @Override
   public int hashCode() {
      return name.hashCode();
   }

   @Override
   public String toString() {
      return "RegistryObject[" + name + "]";
   }
}
