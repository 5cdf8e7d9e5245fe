// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.scores;

import javax.annotation.Nullable;

public class Team {
   public boolean isAlliedTo(@Nullable Team other) { return other == this; }
}
