// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
