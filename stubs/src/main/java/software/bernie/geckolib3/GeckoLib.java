// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3;

public class GeckoLib {
   public static volatile boolean hasInitialized;

   public static synchronized void initialize() {
      hasInitialized = true;
   }
}
