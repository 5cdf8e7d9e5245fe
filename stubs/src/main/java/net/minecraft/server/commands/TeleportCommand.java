// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server.commands;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class TeleportCommand {
   /** /tp: Forge's teleport event may change the destination or cancel the move. */
   public static boolean teleport(Entity entity, double x, double y, double z) {
      EntityTeleportEvent.TeleportCommand event = new EntityTeleportEvent.TeleportCommand(entity, x, y, z);
      if (MinecraftForge.EVENT_BUS.post(event)) return false;
      entity.m_6034_(event.getTargetX(), event.getTargetY(), event.getTargetZ());
      entity.m_146867_();
      return true;
   }
}
