// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
   public LocalPlayer(ClientLevel level) {
      super(level, new BlockPos(0, 0, 0), 0.0F);
   }

   public boolean m_7578_() { return true; }
}
