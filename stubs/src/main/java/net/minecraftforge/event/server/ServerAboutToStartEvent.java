// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerAboutToStartEvent extends Event {
   private final MinecraftServer server;

   public ServerAboutToStartEvent(MinecraftServer server) {
      this.server = server;
   }

   public MinecraftServer getServer() {
      return server;
   }
}
