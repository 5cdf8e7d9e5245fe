/*
 * Checks that a sculk vine item used on the top of a floor block forms a vine with its down face
 * set, in both a dry cell and a cell holding fluid. The dry and wet vines are then compared
 * through vine.m_7420_ and through fluid ticks scheduled when neighbours change. Finally a state
 * with every face set is built, and a placement context holding a different item may replace it
 * while one holding the vine item may not. All six touched positions are reset in finally, so the
 * shared level is left as the test found it.
 */
package net.renverio.warden_and_sculk.block;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J6: sculk vines placed on a floor, dry and in water, and replaced. */
class SculkVineTest {
    @Test
    void vinePlacesDryOrWaterloggedAndAnyOtherItemReplacesIt() {
        GameHost host = GameHost.boot();
        ServerLevel level = host.level;
        Block vine = ModBlocks.SCULK_VINES.get();
        // wet is one block east of dry, so the two vines sit side by side, each on its own floor
        // block.
        BlockPos dry = new BlockPos(1095, 101, 1005), wet = dry.m_142300_(Direction.EAST);
        // Holds both floors, both vine cells and the block north of each; the finally block resets
        // exactly these.
        BlockPos[] all = {dry.m_7495_(), wet.m_7495_(), dry, wet, dry.m_142300_(Direction.NORTH), wet.m_142300_(Direction.NORTH)};
        try {
            level.m_46597_(all[0], Blocks.f_50069_.m_49966_());
            level.m_46597_(all[1], Blocks.f_50069_.m_49966_());
            // The block set at wet before placing is what gives that cell the fluid the later
            // asserts check, so the second vine is placed into it.
            level.m_46597_(wet, Blocks.f_49990_.m_49966_());
            // Each placement uses a fresh one-item stack and clicks the block below p on its UP
            // face, so the vine lands at p itself.
            for (BlockPos p : new BlockPos[]{dry, wet}) {
                ItemStack stack = new ItemStack(vine);
                ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, host.player, InteractionHand.MAIN_HAND, stack, p.m_7495_(), Direction.UP));
            }
            BlockState dryVine = level.m_8055_(dry), wetVine = level.m_8055_(wet);
            assertTrue(SculkVine.hasFace(dryVine, Direction.DOWN) && SculkVine.hasFace(wetVine, Direction.DOWN));
            assertFalse(dryVine.m_61143_(BlockStateProperties.f_61362_));
            assertTrue(level.m_6425_(dry).m_76178_() && vine.m_7420_(dryVine, level, dry));
            assertTrue(level.m_6425_(wet).m_192917_(Fluids.f_76193_) && level.m_6425_(wet).m_76170_());
            assertFalse(vine.m_7420_(wetVine, level, wet));

            // Before any neighbour changes, no fluid tick is pending at wet; setting the two north
            // blocks updates the vines' neighbours, and only the wet one then schedules a fluid
            // tick.
            assertFalse(level.hasScheduledTick(wet, Fluids.f_76193_));
            level.m_46597_(all[4], Blocks.f_50069_.m_49966_());
            level.m_46597_(all[5], Blocks.f_50069_.m_49966_());
            assertTrue(level.hasScheduledTick(wet, Fluids.f_76193_));
            assertFalse(level.hasScheduledTick(dry, Fluids.f_76193_));

            // Any other item replaces a vine; the vine item only while the parent rule lets it.
            BlockState full = dryVine;
            // Sets the face property of all six directions to true, starting from the placed dry
            // vine's state.
            for (Direction d : Direction.values()) full = full.m_61124_(SculkVine.getPropertyFor(d), true);
            BlockPlaceContext stone = new BlockPlaceContext(level, host.player, InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50069_), dry, Direction.UP);
            // The context clicks dry itself on its UP face; checking that it resolves to dry
            // confirms that the replace checks below are asked about the vine's own cell.
            assertEquals(dry, stone.m_8083_());
            assertTrue(full.m_60629_(stone));
            assertFalse(full.m_60629_(new BlockPlaceContext(level, host.player, InteractionHand.MAIN_HAND, new ItemStack(vine), dry, Direction.UP)));
        } finally {
            // Runs even when an assert fails, setting every position in all back with flag 18.
            for (BlockPos p : all) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 18);
        }
    }
}
