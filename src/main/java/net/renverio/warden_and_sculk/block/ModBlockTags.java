/*
 * Holds the mod's block tag keys under the warden_and_sculk namespace; SculkBlock reads
 * SCULK_CAN_SPREAD and SCULK_VEINS_CANNOT_SPREAD to decide where sculk and vines may go.
 */
package net.renverio.warden_and_sculk.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {
    public static final TagKey<Block> SCULK_CAN_SPREAD = tag("sculk_can_spread");
    public static final TagKey<Block> SCULK_VEINS_CANNOT_SPREAD = tag("sculk_veins_cannot_spread");
    public static final TagKey<Block> SCULK_BLOCKS = tag("sculk_blocks");

    /**
     * Builds a key such as warden_and_sculk:sculk_blocks from the given path.
     */
    private static TagKey<Block> tag(String name) {
        return BlockTags.create(new ResourceLocation("warden_and_sculk", name));
    }
}
