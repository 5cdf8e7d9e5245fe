// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.storage.WorldData;

/**
 * Only hands back three stored values, unlike Minecraft's abstract server.
 */
public class MinecraftServer {
   private final RegistryAccess registryAccess;
   private final WorldData worldData;
   private final ServerAdvancementManager advancements = new ServerAdvancementManager();

   public MinecraftServer(RegistryAccess registryAccess, WorldData worldData) {
      this.registryAccess = registryAccess;
      this.worldData = worldData;
   }

   public RegistryAccess m_206579_() {
      return registryAccess;
   }

   public WorldData m_129910_() {
      return worldData;
   }

   public ServerAdvancementManager m_129889_() {
      return advancements;
   }
}
