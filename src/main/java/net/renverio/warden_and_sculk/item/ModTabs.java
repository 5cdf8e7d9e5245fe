/*
 * Builds the mod's creative tab in load(); until load runs, SCULK is null, and every item supplier
 * in ModItems reads it. The anonymous tab uses the sculk shrieker as its icon, overrides
 * hasSearchBar to return false on the client, and appends six block stacks after the entries that
 * the super fill adds.
 */
package net.renverio.warden_and_sculk.item;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.warden_and_sculk.block.ModBlocks;

/*M<
This class/file manages the mod's creative tab and the items listed there.
----- -----
 */
public class ModTabs {

    /**
     * This is public, mutable static state, assigned only by load.
     */
    public static CreativeModeTab SCULK;

    public static void load() {
        SCULK = new CreativeModeTab("sculk_tab") {

            @Override
            public ItemStack m_6976_() {
                return new ItemStack(ModBlocks.SCULK_SHRIEKER.get());
            }

            @OnlyIn(Dist.CLIENT)
            @Override
            public boolean hasSearchBar() {
                return false;
            }

            @Override
            public void m_6151_(NonNullList<ItemStack> pItems) {
                // The super call keeps the default entries; the six block stacks are then appended
                // in this fixed order.
                super.m_6151_(pItems);
                pItems.add(new ItemStack(Blocks.f_152500_));
                pItems.add(new ItemStack(ModBlocks.SCULK.get()));
                pItems.add(new ItemStack(ModBlocks.SCULK_SHRIEKER.get()));
                pItems.add(new ItemStack(ModBlocks.SCULK_CATALYST.get()));
                pItems.add(new ItemStack(ModBlocks.SCULK_VINES.get()));
                pItems.add(new ItemStack(ModBlocks.REINFORCED_DEEPSLATE.get()));
            }
        };
    }

}
