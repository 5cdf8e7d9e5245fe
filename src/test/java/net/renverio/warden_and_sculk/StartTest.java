/*
 * Boots a test host of the game and checks that the mod's registrations and client hookups are in
 * place, then that the world advances. Each test calls GameHost.boot() and reads back from several
 * places: the Forge registries by warden_and_sculk ids, the default attribute table, and the
 * host's renderer and layer maps. The second test ticks the server level and checks the client's
 * copy of the logged-in player against the server player.
 */
package net.renverio.warden_and_sculk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.renverio.warden_and_sculk.block.SculkBlock;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.block.block_entities.ModBlockEntities;
import net.renverio.warden_and_sculk.enchantment.SwiftSneakEnchantment;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoomModel;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.item.RecoveryCompass;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J1: the start loads the mod and registers its entries under warden_and_sculk ids. */
class StartTest {
    /**
     * Every lookup below goes through the mod's namespace, so an entry registered under any other
     * namespace fails its check.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(WardenAndSculk.MOD_ID, path);
    }

    @Test
    void bootRegistersEveryEntryWithItsClass() {
        GameHost host = GameHost.boot();
        // The host must have built the mod's own main class.
        assertInstanceOf(WardenAndSculk.class, host.mod.mod);
        assertInstanceOf(SculkBlock.class, ForgeRegistries.BLOCKS.getValue(id("sculk_block")));
        assertInstanceOf(SculkShrieker.class, ForgeRegistries.BLOCKS.getValue(id("sculk_shrieker")));
        assertInstanceOf(RecoveryCompass.class, ForgeRegistries.ITEMS.getValue(id("recovery_compass")));
        // The catalyst item must be a BlockItem whose m_40614_ is the very same registered
        // catalyst block object, not merely an equal one.
        assertSame(ForgeRegistries.BLOCKS.getValue(id("sculk_catalyst")), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("sculk_catalyst"))).m_40614_());
        assertSame(ModEntityTypes.WARDEN.get(), ForgeRegistries.ENTITIES.getValue(id("warden")));
        assertSame(ModBlockEntities.SCULK_SHRIEKER_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITIES.getValue(id("sculk_shrieker_block_entity")));
        assertInstanceOf(SwiftSneakEnchantment.class, ForgeRegistries.ENCHANTMENTS.getValue(id("swift_sneak")));
        // For these registries only presence is checked, not the class of the entry.
        assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(id("darkness")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id("warden_roar")));
        assertNotNull(ForgeRegistries.PARTICLE_TYPES.getValue(id("sonic_boom")));
        assertNotNull(ForgeRegistries.FEATURES.getValue(id("sculk_patches")));
        assertNotNull(ForgeRegistries.STRUCTURE_FEATURES.getValue(id("ancient_city")));
        assertNotNull(ForgeRegistries.BIOMES.getValue(id("deep_dark")));
        // The registration gaps: attributes, renderers and the sonic boom's layer.
        assertEquals(500.0D, DefaultAttributes.m_22297_(ModEntityTypes.WARDEN.get()).m_22245_(Attributes.f_22276_));
        assertTrue(host.renderers.containsKey(ModEntityTypes.WARDEN.get()));
        assertTrue(host.renderers.containsKey(ModEntityTypes.SONIC_BOOM.get()));
        // This must be the same key that ModEntityRenderers registers.
        assertTrue(host.layers.containsKey(SonicBoomModel.LAYER_LOCATION));
    }

    @Test
    void worldTicksWithTheLoggedInPlayerAndItsClientCopy() {
        GameHost host = GameHost.boot();
        // Reads the level's counter before and after; 20 host ticks must move it by exactly 20.
        long start = host.level.m_46467_();
        host.tick(20);
        assertEquals(start + 20, host.level.m_46467_());
        // clientCopy must map the server player to the very player object held by the host's
        // client, and both must report the same x.
        assertSame(host.minecraft.f_91074_, host.clientCopy(host.player));
        assertEquals(host.player.m_20185_(), host.minecraft.f_91074_.m_20185_());
        // Creating an entity from the registered warden type must give the mod's Warden class.
        assertInstanceOf(Warden.class, ModEntityTypes.WARDEN.get().m_20615_(host.level));
    }
}
