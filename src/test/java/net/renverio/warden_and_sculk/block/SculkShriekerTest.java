/*
 * Exercises the sculk shrieker block in the shared ShriekerRegion world. It covers placement and
 * block state, phase escalation from noise and movement up to a Warden summon, the cases that stop
 * escalation, stepping on the block, and breaking it. Every test works around the shrieker at S
 * and reads its phase back from the level. Sounds and client particles are counted from each
 * recorded list's size taken before the action. The escalation tests drive the game by ticking the
 * host, and where needed they fire game events or trigger sensors by hand.
 */
package net.renverio.warden_and_sculk.block;

import static net.renverio.warden_and_sculk.block.SculkShrieker.*;
import static net.renverio.warden_and_sculk.phases.ShriekerPhase.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;
import net.renverio.warden_and_sculk.block.block_entities.SculkShriekerBlockEntity;
import net.renverio.warden_and_sculk.effect.ModEffects;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;
import net.renverio.warden_and_sculk.phases.ShriekerPhase;
import net.renverio.warden_and_sculk.sound.ModSounds;
import org.junit.jupiter.api.Test;

/** J7 placing and state; J8 escalation and Warden summoning. */
class SculkShriekerTest extends ShriekerRegion {
    private static final BlockPos S = new BlockPos(2040, 101, 2050);

    private static ShriekerPhase phase() {
        return level.m_8055_(S).m_61143_(PHASE);
    }

    @Test
    void placedByHandIsGeneratedUnlessCreative() {
        // place with mode 0 and mode 1 gives states that differ only in GENERATED, which is true
        // for mode 0.
        playerAt(2035, 101, 2035, 0);
        var survival = place(S, 0);
        var creative = place(S.m_142127_(), 1);
        assertEquals(creative.m_61124_(GENERATED, true), survival);
        assertEquals(ModBlocks.SCULK_SHRIEKER.get().m_49966_(), creative);
        // With f_49990_ set under the third spot, the shrieker placed on top must come back
        // WATERLOGGED with fluid f_76193_.
        level.m_7731_(S.m_142126_(), Blocks.f_49990_.m_49966_(), 3);
        var wet = place(S.m_142126_().m_7494_(), 1);
        assertTrue(wet.m_61143_(WATERLOGGED) && wet.m_60819_().m_76152_() == Fluids.f_76193_);
        assertEquals(1.0D, survival.m_60808_(level, S).m_83215_().f_82292_);
        var block = (SculkShrieker) survival.m_60734_();
        // The comparator value must equal the phase's ordinal for every phase, so reordering
        // ShriekerPhase changes the output.
        for (ShriekerPhase phase : ShriekerPhase.values()) assertEquals(phase.ordinal(), block.m_6782_(survival.m_61124_(PHASE, phase), level, S));
        var type = assertInstanceOf(SculkShriekerBlockEntity.class, level.m_7702_(S)).m_58903_();
        // m_142354_ must return a ticker on the server level and null on the client level.
        assertNotNull(block.m_142354_(level, survival, type));
        assertNull(block.m_142354_(host.clientLevel, survival, type));
    }

    @Test
    void noiseAndMovingEscalateThenAWardenComesByThePlayer() {
        // Lays the sculk ledge that the summoned warden must stand on, which the final check puts
        // at y 106.
        fill(ModBlocks.SCULK.get(), 105, 2042, 2044, 2053, 2055);
        place(S, 1);
        var sensor = S.m_142082_(7, 0, 0);
        // A sensor 7 blocks east of S. A game event 4 blocks past it every 10 ticks keeps it
        // firing.
        level.m_7731_(sensor, Blocks.f_152500_.m_49966_(), 3);
        playerAt(2048.5, 106, 2050.5, 0);
        int sounds = level.sounds.size(), particles = host.clientLevel.particles.size();
        var phases = new ArrayList<>(List.of(CHILL));
        boolean dark = false;
        // Runs at most 800 ticks and stops as soon as a warden exists. The player's motion flips
        // sign every tick, so the player keeps moving without drifting off.
        for (int i = 0; i < 800 && found(Warden.class).isEmpty(); i++) {
            if (i % 10 == 0) level.m_142346_(null, GameEvent.f_157794_, sensor.m_142082_(4, 0, 0));
            host.player.m_20334_(i % 2 == 0 ? 0.1 : -0.1, 0, 0);
            host.tick(1);
            // Records each phase change. The whole run must go CHILL, LITTLE_MOVEMENT, NERVOUS,
            // ANGRY and back to CHILL.
            if (phase() != phases.get(phases.size() - 1)) phases.add(phase());
            dark |= host.player.m_21023_(ModEffects.DARKNESS_EFFECT.get());
        }
        assertEquals(List.of(CHILL, LITTLE_MOVEMENT, NERVOUS, ANGRY, CHILL), phases);
        assertEquals(List.of(ModSounds.SCULK_SHRIEKER_CHILL.get(), ModSounds.SCULK_SHRIEKER_LITTLE.get(), ModSounds.SCULK_SHRIEKER_SCREAM.get()),
                level.sounds.stream().skip(sounds).filter(s -> s.x() == 2040.5D).map(s -> s.sound()).toList());
        assertTrue(dark);
        // Exactly 12 scream particles reach the client during the run.
        assertEquals(12, host.clientLevel.particles.stream().skip(particles).filter(p -> p.options() == ModParticleTypes.SHRIEKER_SCREAM.get()).count());
        var warden = found(Warden.class).get(0);
        assertEquals(106.0D, warden.m_20186_()); // on the sculk ledge
        // The new warden must still be digging out, above 40, with a chase timer above 1990.
        assertTrue(warden.getDigOut() > 40 && warden.chaseTimer() > 1990);
    }

    @Test
    void wardenPeacefulGeneratedOrNoActiveSensorStopIt() {
        // Two active sensors in reach make one step; one at +12 is out of reach.
        var near = List.of(S.m_142082_(3, 0, 0), S.m_142082_(-3, 0, 0));
        var far = List.of(S.m_142082_(12, 0, 0));
        for (BlockPos sensor : List.of(near.get(0), near.get(1), far.get(0))) level.m_7731_(sensor, Blocks.f_152500_.m_49966_(), 3);
        var chill = place(S, 1).m_61124_(PLAYER_ANNOYED, true);
        playerAt(2045.5, 101, 2045.5, 0);
        var warden = ModEntityTypes.WARDEN.get().m_20615_(level);
        warden.m_6034_(2060.5, 101, 2050.5);
        var difficulty = level.m_46791_();
        var escalated = new ArrayList<Boolean>();
        int sounds = level.sounds.size();
        // Six rounds: 0 uses the near sensors only, 1 adds a warden nearby, 2 sets peaceful, 3
        // makes the shrieker GENERATED, 4 fires no sensor, and 5 fires only the far one. Only
        // round 0 may escalate.
        for (int blocker = 0; blocker < 6; blocker++) {
            level.m_7731_(S, chill.m_61124_(GENERATED, blocker == 3), 3);
            // Triggers each chosen sensor directly through SculkSensorBlock.m_154407_.
            for (BlockPos sensor : blocker < 4 ? near : blocker == 5 ? far : List.<BlockPos>of()) SculkSensorBlock.m_154407_(level, sensor, level.m_8055_(sensor));
            if (blocker == 1) level.m_7967_(warden);
            if (blocker == 2) level.setDifficulty(Difficulty.PEACEFUL);
            host.tick(3);
            escalated.add(phase() != CHILL);
            // Round 0 must play exactly one chill sound, even though two sensors fired.
            if (blocker == 0) assertEquals(1, level.sounds.stream().skip(sounds).filter(s -> s.sound() == ModSounds.SCULK_SHRIEKER_CHILL.get()).count());
            // Each round ends by removing the warden and restoring the difficulty, then 45 ticks
            // pass before the next round resets the shrieker.
            warden.m_146870_();
            level.setDifficulty(difficulty);
            host.tick(45);
        }
        assertEquals(List.of(true, false, false, false, false, false), escalated);
    }

    @Test
    void angryAtTimerZeroSummonsNearItWithNoSurvivalPlayerAndCalms() {
        playerAt(2045.5, 101, 2045.5, 1);
        // Set straight to ANGRY with no other trigger. One tick later it must be CHILL with TIMER
        // 6, and a warden must report m_20275_ below 150 from the shrieker's position.
        level.m_7731_(S, place(S, 1).m_61124_(PHASE, ANGRY), 3);
        host.tick(1);
        assertEquals(List.of(CHILL, 6), List.of(phase(), level.m_8055_(S).m_61143_(TIMER)));
        assertTrue(found(Warden.class).get(0).m_20275_(2040, 101, 2050) < 150);
    }

    @Test
    void steppingAngersItUnlessGeneratedOrAWardenIsNearIt() {
        var generated = S.m_142082_(0, 0, -4);
        var guarded = S.m_142082_(40, 0, 0);
        playerAt(2040.5, 101, 2040.5, 0);
        place(S, 1);
        place(generated, 0);
        place(guarded, 1);
        var warden = ModEntityTypes.WARDEN.get().m_20615_(level);
        // This warden stands 3 blocks east of the guarded shrieker, and its presence keeps that
        // shrieker CHILL.
        warden.m_6034_(guarded.m_123341_() + 3.5D, 101, guarded.m_123343_() + 0.5D);
        level.m_7967_(warden);
        for (BlockPos pos : List.of(S, generated, guarded)) {
            // An axolotl is spawned on top of each of the three shriekers, at y 102.
            var axolotl = EntityType.f_147039_.m_20615_(level);
            axolotl.m_6034_(pos.m_123341_() + 0.5D, 102, pos.m_123343_() + 0.5D);
            level.m_7967_(axolotl);
        }
        int particles = host.clientLevel.particles.size();
        host.tick(2);
        // After two ticks only the plain shrieker at S is ANGRY; the GENERATED one and the guarded
        // one stay CHILL.
        assertEquals(List.of(ANGRY, CHILL, CHILL), List.of(phase(), level.m_8055_(generated).m_61143_(PHASE), level.m_8055_(guarded).m_61143_(PHASE)));
        // The burst shows at the shrieker stepped on.
        assertEquals(Set.of(List.of(2040.5D, 2050.5D)), host.clientLevel.particles.stream().skip(particles)
                .filter(p -> p.options() == ModParticleTypes.SHRIEKER_SCREAM.get()).map(p -> List.of(p.x(), p.z())).collect(Collectors.toSet()));
    }

    @Test
    void breakingItPopsFiveExperienceScreamsAndSummons() {
        playerAt(2045.5, 101, 2045.5, 0);
        // An ANGRY pass with no spot summons nothing.
        level.m_7731_(S.m_6630_(8), ModBlocks.SCULK_SHRIEKER.get().m_49966_().m_61124_(PHASE, ANGRY), 3);
        host.tick(1);
        assertTrue(found(Warden.class).isEmpty());
        place(S, 0);
        int sounds = level.sounds.size();
        // Breaking S with the player gives orbs worth 5 in total, plays the scream as the first
        // new sound, and leaves exactly one warden.
        level.m_46953_(S, true, host.player);
        assertEquals(5, found(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::m_20801_).sum());
        assertEquals(ModSounds.SCULK_SHRIEKER_SCREAM.get(), level.sounds.get(sounds).sound());
        assertEquals(1, found(Warden.class).size());
        // A second break brings a second warden, so each break summons again.
        place(S, 0);
        level.m_46953_(S, true, host.player);
        assertEquals(2, found(Warden.class).size());
    }
}
