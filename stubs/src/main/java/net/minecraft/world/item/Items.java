// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Blocks;

/**
 * No item here has a creative tab, unlike Minecraft's, so no tab lists them.
 */
public class Items {
    public static final Item f_41852_ = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_151017_ = register("sculk_sensor", new BlockItem(Blocks.f_152500_, new Item.Properties()));
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));
    public static final Item f_41870_ = register("white_wool", new BlockItem(Blocks.f_50041_, new Item.Properties()));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));

    private static Item register(String id, Item item) {
        return Registry.m_122961_(Registry.f_122827_, id, item);
    }
}
