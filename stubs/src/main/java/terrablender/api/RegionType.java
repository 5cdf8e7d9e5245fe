// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package terrablender.api;

public enum RegionType { OVERWORLD, NETHER }
