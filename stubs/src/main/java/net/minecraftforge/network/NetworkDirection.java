// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/**
 * Only the two play directions exist here; Forge also defines login directions.
 */
public enum NetworkDirection {
   PLAY_TO_SERVER(LogicalSide.CLIENT, LogicalSide.SERVER),
   PLAY_TO_CLIENT(LogicalSide.SERVER, LogicalSide.CLIENT);

   private final LogicalSide originationSide;
   private final LogicalSide receptionSide;

   NetworkDirection(LogicalSide originationSide, LogicalSide receptionSide) {
      this.originationSide = originationSide;
      this.receptionSide = receptionSide;
   }

   public LogicalSide getOriginationSide() {
      return originationSide;
   }

   public LogicalSide getReceptionSide() {
      return receptionSide;
   }
}
