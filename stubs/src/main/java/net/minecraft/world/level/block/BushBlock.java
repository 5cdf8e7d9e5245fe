// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    protected BushBlock(Properties properties) {
        super(properties);
    }
}
