// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
   public <T> void register(Class<T> type) {
      CapabilityManager.get(type.getName().replace('.', '/'), true);
   }
}
