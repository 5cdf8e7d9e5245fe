// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml;

public enum LogicalSide {
   CLIENT, SERVER;

   public boolean isServer() {
      return this == SERVER;
   }

   public boolean isClient() {
      return this == CLIENT;
   }
}
