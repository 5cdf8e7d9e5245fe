// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
   public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
      if (dist == ModLoader.dist) toRun.get().run();
   }
}
