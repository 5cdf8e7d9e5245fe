/*
 * Places a sculk catalyst through the player's item use and sets its CATALYST charge to 2. It then
 * ticks to check that the charge drops by one every 30 ticks until it reaches 0 and stays there.
 * At each step the block's comparator value must be 3 while charged and 0 when empty, and a tick
 * must remain scheduled. Last, it breaks the catalyst and sets off an explosion there, checking
 * the last recorded sound each time.
 */
package net.renverio.warden_and_sculk.block;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J4: the catalyst's cycle, its comparator output and its sounds. */
class SculkCatalystTest {
    @Test
    void catalystCountsDownEveryThirtyTicksStopsAtZeroAndPlaysItsSounds() {
        GameHost host = GameHost.boot();
        ServerLevel level = host.level;
        Block catalyst = ModBlocks.SCULK_CATALYST.get();
        BlockPos pos = new BlockPos(1005, 101, 1095);
        ItemStack stack = new ItemStack(catalyst);
        ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, host.player, InteractionHand.MAIN_HAND, stack, pos, Direction.UP));
        Level.PlayedSound placed = level.sounds.get(level.sounds.size() - 1);
        assertSame(SoundEvents.f_11711_, placed.sound());
        assertSame(host.player, placed.player());
        // A death nearby charges it (J5).
        level.m_46597_(pos, level.m_8055_(pos).m_61124_(SculkCatalyst.CATALYST, 2));

        // Cumulative ticks are 0, 29, 30, 59, 60 and 90. The charge reads 2 until tick 30, then 1
        // until tick 60, then 0, and is still 0 thirty ticks later.
        int[] ticks = {0, 29, 1, 29, 1, 30}, expected = {2, 2, 1, 1, 0, 0};
        for (int i = 0; i < ticks.length; i++) {
            host.tick(ticks[i]);
            BlockState state = level.m_8055_(pos);
            assertEquals(expected[i], state.m_61143_(SculkCatalyst.CATALYST), "step " + i);
            // m_6782_ is read only when m_60807_ is true, otherwise 0 is used; either way the
            // value must be 3 while charged and 0 when empty.
            assertEquals(expected[i] > 0 ? 3 : 0, state.m_60807_() ? catalyst.m_6782_(state, level, pos) : 0, "comparator, step " + i);
            // A tick must stay scheduled at every step, including after the charge reaches 0.
            assertTrue(level.hasScheduledTick(pos, catalyst));
        }

        assertTrue(host.player.f_8941_.destroyBlock(pos));
        // Breaking by the player and the m_7592_ explosion call must each leave f_11708_ as the
        // latest sound.
        assertSame(SoundEvents.f_11708_, level.sounds.get(level.sounds.size() - 1).sound());
        catalyst.m_7592_(level, pos, new Explosion(level, null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 4.0F));
        assertSame(SoundEvents.f_11708_, level.sounds.get(level.sounds.size() - 1).sound());
    }
}
