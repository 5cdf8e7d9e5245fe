/*
 * Declares the mod's blocks in a DeferredRegister and pairs each one with a BlockItem of the same
 * name in ModItems.ITEMS, placed in the ModTabs.SCULK tab. Entries are given as suppliers, so no
 * block is built until the register runs them. register must be called with the event bus for any
 * of them to be added. The catalyst, shrieker and vines build their properties from SCULK.get()
 * through m_60926_ and then add their own changes.
 */
package net.renverio.warden_and_sculk.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.item.ModItems;
import net.renverio.warden_and_sculk.item.ModTabs;

public class ModBlocks{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "warden_and_sculk");

    public static final RegistryObject<Block> SCULK = registerBlock("sculk_block", () -> new SculkBlock(BlockBehaviour.Properties.m_60944_
                    (Material.f_164533_, MaterialColor.f_76365_)
                    .m_60913_(3.5f, 2.0f).m_60922_(ModBlocks::never).m_60918_(SoundType.f_154675_)),
            ModTabs.SCULK);
    /**
     * This supplier calls SCULK.get(), so it needs the sculk block to exist already when it runs;
     * SCULK is declared and registered before it.
     */
    public static final RegistryObject<Block> SCULK_CATALYST = registerBlock("sculk_catalyst", () -> new SculkCatalyst(BlockBehaviour.Properties.m_60926_(SCULK.get()).m_60977_()),
            ModTabs.SCULK);
    public static final RegistryObject<Block> SCULK_SHRIEKER = registerBlock("sculk_shrieker", () -> new SculkShrieker(BlockBehaviour.Properties.m_60926_(SCULK.get()).m_60978_(7.5f)),
            ModTabs.SCULK);
    public static final RegistryObject<Block> SCULK_VINES = registerBlock("sculk_vines", () -> new SculkVine(BlockBehaviour.Properties.m_60926_(SCULK.get()).m_60918_(SoundType.f_56740_).m_60978_(0.75f).m_60910_()),
            ModTabs.SCULK);
    public static final RegistryObject<Block> REINFORCED_DEEPSLATE = registerBlock("reinforced_deepslate", () ->
            new RotatedPillarBlock(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60913_(250.0F, 9999.0F).m_60918_(SoundType.f_154679_).m_60999_().m_60922_(ModBlocks::never)),
            ModTabs.SCULK);

    /**
     * Only BLOCKS is attached here; the paired BlockItems live in ModItems.ITEMS.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

    /**
     * Registers the block under name, then an item under the same name that wraps the returned
     * RegistryObject, and returns that object for the static fields.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerItemBlock(name, toReturn, tab);
        return toReturn;
    }

    private static <T extends Block> void registerItemBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        // block.get() runs inside the item supplier, so the block is looked up only when the item
        // itself is created.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
    }

    /**
     * Fits the four-argument predicate taken by m_60922_ and answers false for every input; SCULK
     * and REINFORCED_DEEPSLATE use it.
     */
    private static Boolean never(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }
}
