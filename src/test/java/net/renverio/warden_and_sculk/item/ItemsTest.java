/*
 * Checks the mod's items: using the Warden spawn egg on a block spawns a Warden above it that
 * starts digging out and uses up the egg. The sculk tab shows the shrieker as its icon and lists
 * the items followed by six blocks. The music disc's properties are also checked. Each change to
 * the world or the player's hand is undone in a finally block.
 */
package net.renverio.warden_and_sculk.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J17: the items, the sculk tab and the Warden spawn egg. */
class ItemsTest {
    static final GameHost host = GameHost.boot();

    @Test
    void spawnEggUsedOnABlockSpawnsAWardenDiggingOut() {
        BlockPos floor = new BlockPos(6010, 100, 6010);
        host.level.m_46597_(floor, Blocks.f_50069_.m_49966_());
        // Kept so the player's main hand can be given back afterwards.
        ItemStack held = host.player.m_6844_(EquipmentSlot.MAINHAND);
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WARDEN.get()));
        try {
            UseOnContext use = new UseOnContext(host.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(6010.5, 101, 6010.5), Direction.UP, floor, false));
            ModItems.WARDEN.get().m_6225_(use);
            // Finds the Warden standing on the block above the floor, where a use on its top face
            // should put it.
            Warden warden = (Warden) host.level.m_142646_().stream().filter(e -> e instanceof Warden && e.m_142538_().equals(floor.m_7494_())).findFirst().orElseThrow();
            // Only SPAWN_EGG (or COMMAND) starts the dig-out.
            assertTrue(warden.isDiggingOut());
            // The stack of one egg is left with count 0.
            assertEquals(0, use.m_43722_().m_41613_());
            warden.m_146870_();
        } finally {
            host.player.m_8061_(EquipmentSlot.MAINHAND, held);
            host.level.m_46597_(floor, Blocks.f_50016_.m_49966_());
        }
    }

    @Test
    void sculkTabShowsTheShriekerAndListsItsItemsThenTheSixBlocks() {
        // The tab's icon is the shrieker's block item.
        assertSame(ModBlocks.SCULK_SHRIEKER.get().m_5456_(), ModTabs.SCULK.m_6976_().m_41720_());
        NonNullList<ItemStack> items = NonNullList.m_122779_();
        ModTabs.SCULK.m_6151_(items);
        // The block items read ModTabs.SCULK before ModTabs.load set it: only the six appended blocks list them.
        assertEquals(List.of("warden_spawn_egg", "echo_shard", "recovery_compass", "five_music_disc", "five_fragment",
                "sculk_sensor", "sculk_block", "sculk_shrieker", "sculk_catalyst", "sculk_vines", "reinforced_deepslate"),
                items.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        RecordItem disc = (RecordItem) ModItems.FIVE_MUSIC_DISC.get();
        // Three values of the disc item, compared in one list.
        assertEquals(List.of(5, Rarity.RARE, 1), List.of(disc.m_43049_(), disc.m_41460_(null), disc.m_41459_()));
    }
}
