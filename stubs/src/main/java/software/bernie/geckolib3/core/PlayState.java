// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core;

public enum PlayState {
   CONTINUE,
   STOP
}
