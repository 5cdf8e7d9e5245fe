// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
   private final Class<T> type;

   public GenericEvent(Class<T> type) {
      this.type = type;
   }

   public Type getGenericType() {
      return type;
   }
}
