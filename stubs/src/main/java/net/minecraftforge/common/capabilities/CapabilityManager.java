// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
   private static final Map<String, Capability<?>> PROVIDERS = new HashMap<>();

   public static <T> Capability<T> get(CapabilityToken<T> type) {
      return get(type.getType(), false);
   }

   @SuppressWarnings("unchecked")
   static synchronized <T> Capability<T> get(String realName, boolean registering) {
      Capability<T> cap = (Capability<T>) PROVIDERS.computeIfAbsent(realName.intern(), Capability::new);
      if (registering) cap.registered = true;
      return cap;
   }
}
