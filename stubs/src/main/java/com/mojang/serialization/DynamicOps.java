// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.serialization;

public interface DynamicOps<T> {
   DataResult<String> getStringValue(T input);
}
