// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
   private final IForgeRegistry<T> type;
   private final String modid;
   private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
   private boolean seenRegisterEvent;

   private DeferredRegister(IForgeRegistry<T> type, String modid) {
      this.type = type;
      this.modid = modid;
   }

   public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
      return new DeferredRegister<>(registry, modid);
   }

   @SuppressWarnings("unchecked")
   public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
      if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
      ResourceLocation key = new ResourceLocation(modid, name);
      RegistryObject<I> ret = RegistryObject.create(key, type);
      if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null) throw new IllegalArgumentException("Duplicate registration " + name);
      return ret;
   }

   public void register(IEventBus bus) {
      bus.addListener(EventPriority.NORMAL, false, RegistryEvent.Register.class, this::addEntries);
   }

   private void addEntries(RegistryEvent.Register<?> event) {
      if (event.getRegistry() != type) return;
      seenRegisterEvent = true;
      for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
         type.register(e.getKey().getId(), e.getValue().get());
         e.getKey().updateReference(type);
      }
   }

   public Collection<RegistryObject<T>> getEntries() {
      return Collections.unmodifiableSet(entries.keySet());
   }
}
