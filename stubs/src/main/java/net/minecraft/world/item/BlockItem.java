// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block f_40563_;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.f_40563_ = block;
        f_41373_.put(block, this);
    }

    public Block m_40614_() {
        return f_40563_;
    }
}
