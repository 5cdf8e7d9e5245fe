/*
 * Tests the shrieker's block entity in the shared ShriekerRegion world. It checks how a vibration
 * and a moving player set PLAYER_ANNOYED on the block state, which entities tryGetPlayer accepts,
 * and that timer and phase survive a save and load. The helpers place, playerAt and found, and the
 * level field, come from ShriekerRegion.
 */
package net.renverio.warden_and_sculk.block;

import static net.renverio.warden_and_sculk.block.SculkShrieker.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.level.gameevent.GameEvent;
import net.renverio.warden_and_sculk.block.block_entities.SculkShriekerBlockEntity;
import net.renverio.warden_and_sculk.phases.ShriekerPhase;
import org.junit.jupiter.api.Test;

/** J9: the shrieker's block entity. */
class SculkShriekerBlockEntityTest extends ShriekerRegion {
    private static final BlockPos S = new BlockPos(2060, 101, 2060);

    private static boolean annoyed() {
        return level.m_8055_(S).m_61143_(PLAYER_ANNOYED);
    }

    @Test
    void vibrationsAndMovingPlayersAnnoyIt() {
        // The player is set 3.5 blocks east of S before the shrieker is placed there.
        playerAt(2063.5, 101, 2060.5, 1);
        var calm = place(S, 1);
        host.tick(5);
        assertFalse(annoyed());
        // A game event five blocks east of S. The flag must stay false for four ticks and flip on
        // the fifth.
        level.m_142346_(null, GameEvent.f_157794_, S.m_142082_(5, 0, 0));
        host.tick(4);
        assertFalse(annoyed());
        host.tick(1);
        assertTrue(annoyed());
        // Exactly one axolotl is found; it is later passed to tryGetPlayer.
        var axolotls = found(Axolotl.class);
        assertEquals(1, axolotls.size());
        var annoys = new ArrayList<Boolean>();
        // Each round resets the calm state, sets the game mode, passes true to m_20260_ only in
        // the first round, nudges the player and ticks once. Only the third round, mode 0 without
        // that flag, annoys the shrieker.
        for (int mode : new int[]{0, 3, 0}) {
            level.m_7731_(S, calm, 3);
            host.player.f_8941_.setMode(mode);
            host.player.m_20260_(annoys.isEmpty());
            host.player.m_20334_(0.1D, 0, 0);
            host.tick(1);
            annoys.add(annoyed());
        }
        assertEquals(List.of(false, false, true), annoys);
        assertSame(host.player, SculkShriekerBlockEntity.tryGetPlayer(host.player));
        assertNull(SculkShriekerBlockEntity.tryGetPlayer(axolotls.get(0)));
    }

    @Test
    void timerAndPhaseRoundTripThroughNbt() {
        var state = ModBlocks.SCULK_SHRIEKER.get().m_49966_();
        var saved = new SculkShriekerBlockEntity(S, state.m_61124_(TIMER, 4).m_61124_(PHASE, ShriekerPhase.NERVOUS));
        var loaded = new SculkShriekerBlockEntity(S, state);
        // Loads the saved entity's tag into a second entity built from the default state.
        loaded.m_142466_(saved.m_187480_());
        // Timer 4 and phase NERVOUS come back as 4 and the string nervous, so the entity holds its
        // phase as a lowercase name.
        assertEquals(List.of(4, "nervous"), List.of(loaded.timer, loaded.phase));
    }
}
