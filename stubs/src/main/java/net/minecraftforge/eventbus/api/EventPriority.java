// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
   HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
