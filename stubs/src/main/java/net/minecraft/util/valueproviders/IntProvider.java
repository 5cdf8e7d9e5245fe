// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.util.valueproviders;

import java.util.Random;

public abstract class IntProvider {
   public abstract int m_142270_(Random random);
}
