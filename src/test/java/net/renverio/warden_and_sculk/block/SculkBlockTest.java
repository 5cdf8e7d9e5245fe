/*
 * Tests three things about sculk: charged sculk spreading through the game, experience from broken
 * sculk blocks, and the one-step charge rule of SculkBlock.generateSculkPropagation. All tests
 * share one booted host and its server level. Each test lays a stone floor at y=100 in its own
 * square, runs the game or calls the block directly, and clears the floor in a finally block so
 * later tests start on air. charges() scans a fixed 61 by 61 square at y=100 and returns the
 * charge of each sculk block it finds, in x then z order.
 */
package net.renverio.warden_and_sculk.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.renverio.warden_and_sculk.particle.SculkChargeParticle;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J2 charged sculk spreads, J3 experience on breaking, and the spread's rules. */
class SculkBlockTest {
    /**
     * Booted once for the whole class. Every test here shares this level, so each one puts back
     * what it changes.
     */
    static final GameHost host = GameHost.boot();
    static final ServerLevel level = host.level;
    /**
     * DST is one step east of SRC, and both lie inside the 1085 to 1095 floor that the spread-rule
     * test lays.
     */
    static final BlockPos SRC = new BlockPos(1090, 100, 1090), DST = SRC.m_142300_(Direction.EAST);

    /** Lays (or clears) a stone floor at y=100, air from y=99 to 102. */
    static void floor(int a, int b, boolean stone) {
        // Fills the a..b square for y 99 to 102: stone only at y=100 and only when stone is true,
        // air at every other y.
        for (int x = a; x <= b; x++) for (int z = a; z <= b; z++) for (int y = 99; y <= 102; y++)
            level.m_7731_(new BlockPos(x, y, z), (stone && y == 100 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_(), 18);
    }

    static BlockState charged(int charge) {
        // Default sculk state with only CHARGE changed; the tests compare whole states, so all
        // other properties stay at their defaults.
        return ModBlocks.SCULK.get().m_49966_().m_61124_(SculkBlock.CHARGE, charge);
    }

    static List<Integer> charges() {
        List<Integer> out = new ArrayList<>();
        // Covers exactly the 1020 to 1080 floor laid by the spreading test, so sculk placed
        // elsewhere is not counted.
        for (int x = 1020; x <= 1080; x++) for (int z = 1020; z <= 1080; z++) {
            BlockState s = level.m_8055_(new BlockPos(x, 100, z));
            if (s.m_60713_(ModBlocks.SCULK.get())) out.add(s.m_61143_(SculkBlock.CHARGE));
        }
        return out;
    }

    @Test
    void chargedSculkSpreadsOverTaggedStoneUntilTheChargeRunsOut() {
        floor(1020, 1080, true);
        try {
            BlockPos start = new BlockPos(1050, 100, 1050);
            // The start holds charge 10 on the server level. The particle check below runs against
            // the client level.
            level.m_46597_(start, charged(10));
            List<?> particles = host.minecraft.f_91061_.getParticles();
            int before = particles.size();
            // Calls the block's m_7100_ hook once on the client level. It must add 36 particles,
            // the first of which is a SculkChargeParticle.
            ModBlocks.SCULK.get().m_7100_(charged(10), host.clientLevel, start, new Random());
            assertEquals(36, particles.size() - before);
            assertInstanceOf(SculkChargeParticle.class, particles.get(before));

            host.tick(1);
            // After one tick there are exactly two sculk blocks, both at 9: the start lost one
            // charge and one new neighbour holds 9.
            assertEquals(List.of(9, 9), charges());
            int vines = 0;
            // Counts the six neighbours whose block above has a vine face on its DOWN side; only
            // the one over the new sculk should.
            for (Direction d : Direction.values()) if (SculkVine.hasFace(level.m_8055_(start.m_142300_(d).m_7494_()), Direction.DOWN)) vines++;
            assertEquals(1, vines, "a vine lies on the new sculk");

            // Nine more ticks: the spread must cover more than 20 blocks, and every one of them
            // must be at charge 0.
            host.tick(9);
            List<Integer> done = charges();
            assertTrue(done.size() > 20, "spread to " + done.size());
            assertTrue(done.stream().allMatch(c -> c == 0));
            // Twenty further ticks must change nothing, so spreading stops once all the charge is
            // spent.
            host.tick(20);
            assertEquals(done, charges());
        } finally {
            // The floor is cleared even when an assertion fails.
            floor(1020, 1080, false);
        }
    }

    static int breakWith(Block block, ItemStack tool) {
        // A fixed spot outside both floors. The block is set there and broken by the player,
        // holding the given tool in the main hand.
        BlockPos pos = new BlockPos(1005, 100, 1005);
        level.m_46597_(pos, block.m_49966_());
        host.player.m_8061_(EquipmentSlot.MAINHAND, tool);
        assertTrue(host.player.f_8941_.destroyBlock(pos));
        int xp = 0;
        // Adds m_20801_ from each orb at pos whose m_146910_ is false, then calls m_146870_ on it,
        // so the next call counts only its own orbs.
        for (Entity e : level.m_142646_()) if (e instanceof ExperienceOrb orb && !orb.m_146910_() && orb.m_142538_().equals(pos)) {
            xp += orb.m_20801_();
            orb.m_146870_();
        }
        return xp;
    }

    @Test
    void brokenSculkPopsExperienceOnlyWithoutSilkTouchAndWithTileDrops() {
        Block sculk = ModBlocks.SCULK.get(), catalyst = ModBlocks.SCULK_CATALYST.get();
        ItemStack hand = new ItemStack(Items.f_42574_), silk = hand.m_41777_();
        silk.m_41663_(Enchantments.f_44985_, 1);
        // Saves the boolean game rule f_46136_ so it can be restored. With the rule on and a plain
        // stack, sculk gives 1 and the catalyst 12; with silk touch both give 0; with the rule off
        // both give 0.
        GameRules.BooleanValue rule = level.m_46469_().m_46170_(GameRules.f_46136_);
        boolean was = rule.m_46223_();
        ItemStack held = host.player.m_6844_(EquipmentSlot.MAINHAND);
        try {
            rule.m_46246_(true, null);
            assertEquals(List.of(1, 12, 0, 0), List.of(breakWith(sculk, hand), breakWith(catalyst, hand), breakWith(sculk, silk), breakWith(catalyst, silk)));
            rule.m_46246_(false, null);
            assertEquals(List.of(0, 0), List.of(breakWith(sculk, hand), breakWith(catalyst, hand)));
        } finally {
            rule.m_46246_(was, null);
            // The rule and the player's held item are put back even if an assertion fails, since
            // the level is shared.
            host.player.m_8061_(EquipmentSlot.MAINHAND, held);
        }
    }

    static void spread(int source, BlockState target) {
        // Sets source and target, then calls propagation with DST as the target and the source
        // state read back from the level.
        level.m_7731_(SRC, charged(source), 2);
        level.m_7731_(DST, target, 2);
        ((SculkBlock) ModBlocks.SCULK.get()).generateSculkPropagation(level, DST, SRC, level.m_8055_(SRC));
    }

    @Test
    void chargeFlowsDownhillOnlyAndSkipsFiftyAndUntaggedTargets() {
        floor(1085, 1095, true);
        try {
            // Source 5 and target 2 both end at 4: the source drops by one and the target rises by
            // two.
            spread(5, charged(2));
            assertEquals(charged(4), level.m_8055_(DST));
            assertEquals(charged(4), level.m_8055_(SRC));
            // The target at 7 is above the source at 5, so neither changes; charge never flows
            // uphill.
            spread(5, charged(7));
            assertEquals(charged(7), level.m_8055_(DST));
            assertEquals(charged(5), level.m_8055_(SRC));
            // As written: a target holding exactly 50 is left alone, even below a higher source.
            spread(60, charged(50));
            assertEquals(charged(50), level.m_8055_(DST));
            assertEquals(charged(60), level.m_8055_(SRC));
            // A vanilla block f_152559_ as the target stays as it is, the source keeps 5, and
            // m_46859_ must still be true for the position above DST.
            spread(5, Blocks.f_152559_.m_49966_());
            assertSame(Blocks.f_152559_, level.m_8055_(DST).m_60734_());
            assertEquals(charged(5), level.m_8055_(SRC));
            assertTrue(level.m_46859_(DST.m_7494_()));
        } finally {
            floor(1085, 1095, false);
        }
    }
}
