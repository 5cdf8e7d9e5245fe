/*
 * Holds the deferred register for block entity types in the warden_and_sculk namespace and its
 * single shrieker entry. register must be given the event bus so the entries are created when that
 * bus fires.
 */
package net.renverio.warden_and_sculk.block.block_entities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.block.ModBlocks;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "warden_and_sculk");

    /**
     * The supplier is lazy, so ModBlocks.SCULK_SHRIEKER.get() runs only when the registry event
     * fires, after the block is registered.
     */
    public static final RegistryObject<BlockEntityType<SculkShriekerBlockEntity>> SCULK_SHRIEKER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("sculk_shrieker_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(SculkShriekerBlockEntity::new,
                            ModBlocks.SCULK_SHRIEKER.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        // Without this call the register never attaches to the bus, and
        // SCULK_SHRIEKER_BLOCK_ENTITY.get() has nothing to return.
        BLOCK_ENTITIES.register(eventBus);
    }

}
