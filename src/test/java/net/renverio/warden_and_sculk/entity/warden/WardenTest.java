/*
 * Tests the Warden and its sonic boom inside WardenRegion's arena. The tests cover spawning and
 * digging, phase and timer changes, when it can listen, finding targets, saving and loading,
 * damage by difficulty, melee against a raised item and the boom projectile's flight. Helpers read
 * the client copy's current animation, check that a sound plays on exactly a given tick, test the
 * sonic cooldown against a range and measure health lost within a tick limit.
 */
package net.renverio.warden_and_sculk.entity.warden;

import static net.renverio.warden_and_sculk.phases.WardenPhases.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.entity.*;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoom;
import net.renverio.warden_and_sculk.item.ModItems;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;
import net.renverio.warden_and_sculk.sound.ModSounds;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;

/** J10, J12, J13, J25: the Warden, its goals and blows, and the sonic boom projectile. */
class WardenTest extends WardenRegion {
    /**
     * Runs one animation pass on the client copy so its controllers pick an animation, then
     * returns that animation's first name, or null if none is set.
     */
    static String animation(Warden w, String controller) {
        Warden copy = (Warden) host.clientCopy(w);
        new AnimationProcessor<Warden>().tickAnimation(copy, copy.m_142049_(), new AnimationEvent<>(copy, 0, 0, 0, false, List.of()));
        var built = copy.getFactory().getOrCreateAnimationData(copy.m_142049_()).getAnimationControllers().get(controller).getAnimation();
        return built == null ? null : built.getRawAnimationList().get(0).animationName();
    }

    /**
     * Fails unless the sound is absent after ticks - 1 ticks and recorded exactly once after the
     * last tick.
     */
    static void soundAfter(SoundEvent sound, int ticks) {
        int from = level.sounds.size();
        host.tick(ticks - 1);
        assertEquals(0, played(level, sound, from));
        host.tick(1);
        assertEquals(1, played(level, sound, from));
    }

    static boolean cooling(Warden w, int from, int to) {
        // A half-open range: from is included and to is not.
        return w.sonicBoomCooldown >= from && w.sonicBoomCooldown < to;
    }

    static float hurtWithin(LivingEntity entity, int ticks) {
        float before = entity.m_21223_();
        // Stops at the first tick on which health changes, so the result is the damage of one
        // blow, or 0 if none came within the limit.
        for (int i = 0; i < ticks && entity.m_21223_() == before; i++) host.tick(1);
        return before - entity.m_21223_();
    }

    @Test
    void spawnEggDigOutClientSideAndDigIn() {
        // The egg is used on the floor block at the centre of this cell, so the Warden comes out
        // inside the walls.
        cell(3104, 3100);
        playerAt(3100.5, 3100.5);
        hold(ModItems.WARDEN.get(), 0);
        use(3104, 100, 3100);
        Warden w = found(Warden.class).get(0);
        // A new Warden starts with a digOut of 60 and phase FIRST at 500 health.
        assertEquals(List.of(60, FIRST, 500F), List.of(w.getDigOut(), w.getPhaseAsWardenPhase(), w.m_21223_()));
        assertTrue(cooling(w, 40, 60));
        // The emerge sound plays on the 11th tick, not before.
        soundAfter(ModSounds.WARDEN_EMERGE.get(), 11);
        assertEquals("animation.warden.dig_out", animation(w, "controller_no_transition"));
        // After 50 more ticks, 61 in all, the main controller is back to idle.
        host.tick(50);
        assertEquals("animation.warden.idle", animation(w, "controller"));
        int sounds = host.clientLevel.sounds.size();
        // The heartbeat is heard on the client level within 34 ticks.
        host.tick(34);
        assertTrue(played(host.clientLevel, ModSounds.WARDEN_HEARTBEAT.get(), sounds) > 0);
        // The player is moved well away and HUNT is set with only 3 chasing ticks left, so the
        // chase runs out.
        host.player.m_6034_(3130.5, 101, 3130.5);
        w.setPhase(HUNT);
        w.setChasingTimer(3);
        host.tick(3);
        // When the chase ends it heads for sculk, with digIn at 1 and the phase back to FIRST.
        assertTrue(w.goToSculk && w.getDigIn() == 1 && w.getPhaseAsWardenPhase() == FIRST);
        soundAfter(ModSounds.WARDEN_DIG.get(), 1);
        // The Warden is still present 98 ticks after digIn first read 1 and is gone on the 99th.
        host.tick(97);
        assertFalse(w.m_146910_());
        host.tick(1);
        assertTrue(w.m_146910_());
    }

    @Test
    void diggingIgnoresTheLivingKilledItDropsAndRewards() {
        playerAt(3104.5, 3100.5);
        Warden w = warden(3100.5, 3100.5);
        w.setDigOut(60);
        // While digging out, a blow from the player is refused, it cannot listen, and m_142066_
        // reports false.
        assertFalse(w.m_6469_(DamageSource.m_19344_(host.player), 10) || w.canListen(host.player) || w.m_142066_());
        // The other damage source is still accepted during the dig-out.
        assertTrue(w.m_6469_(DamageSource.f_19315_, 10));
        w.setDigOut(0);
        var progress = host.player.m_8960_().m_135996_(host.server.m_129889_().m_136041_(new ResourceLocation("warden_and_sculk:mama_i_just_killed_a_man")));
        assertFalse(progress.m_8193_());
        // A 1000-damage blow from the player kills it, which grants the advancement and drops the
        // catalyst item.
        w.m_6469_(DamageSource.m_19344_(host.player), 1000);
        assertTrue(progress.m_8193_());
        assertEquals(ModBlocks.SCULK_CATALYST.get().m_5456_(), found(ItemEntity.class).get(0).m_32055_().m_41720_());
    }

    @Test
    void phaseAndTimerTransitions() {
        Warden w = warden(3100.5, 3100.5);
        w.setPhase(SEARCH);
        Sheep sheep = spawn(EntityType.f_20520_, 3106.5, 3100.5);
        sheep.m_6858_(true);
        int sounds = level.sounds.size(), vibrations = level.vibrations.size();
        host.tick(2);
        // Within two ticks the Warden listens, targets the sheep and turns ANGRY; one listening
        // sound and one vibration are recorded, and scream is 78.
        assertEquals(List.of(sheep, ANGRY, 1L, vibrations + 1, 78), List.of(w.m_5448_(), w.getPhaseAsWardenPhase(),
                played(level, ModSounds.WARDEN_LISTENING.get(), sounds), level.vibrations.size(), w.getScream()));
        assertTrue(cooling(w, 58, 88));
        // The roar plays on the 19th tick after that.
        soundAfter(ModSounds.WARDEN_ROAR.get(), 19);
        w.m_6710_(null);
        w.m_6710_(spawn(EntityType.f_20520_, 3096.5, 3100.5));
        // Taking a new target after clearing the old one sets scream to 59.
        assertEquals(59, w.getScream());
        w.m_5837_(level, sheep);
        // After m_5837_ with the sheep, the target is cleared, the phase is FIRST and the cooldown
        // lies in 30..49.
        assertTrue(w.m_5448_() == null && w.getPhaseAsWardenPhase() == FIRST && cooling(w, 30, 50));
        w.setPhase(HUNT);
        w.setDigOut(60);
        w.setSniff(10);
        w.setListenTimer(10);
        // HUNT holds for four ticks and falls back to FIRST on the fifth.
        host.tick(4);
        assertEquals(HUNT, w.getPhaseAsWardenPhase());
        host.tick(1);
        // Over those five ticks digOut, sniff and listenTimer each count down by one a tick, from
        // 60 to 55 and from 10 to 5, and the chase timer reads 1495.
        assertEquals(List.of(FIRST, 55, 5, 5, 1495), List.of(w.getPhaseAsWardenPhase(), w.getDigOut(), w.getSniff(), w.getListenTimer(), w.chaseTimer()));
    }

    @Test
    void canListenConditions() {
        Warden w = warden(3100.5, 3100.5);
        Sheep sheep = spawn(EntityType.f_20520_, 3102.5, 3098.5);
        assertTrue(w.canListen(sheep) && !w.canListen(warden(3102.5, 3102.5)));
        // Each state in turn must block listening; after each, the shared values are reset, and
        // the sheep's damage comes last since it is never undone.
        for (Runnable state : List.<Runnable>of(() -> w.setChasingTimer(5), () -> w.setSonicTimer(10), () -> w.setScream(10), () -> w.m_6710_(sheep), () -> sheep.m_6469_(DamageSource.f_19315_, 9))) {
            state.run();
            assertFalse(w.canListen(sheep));
            // A chasing timer of 6 allows listening while 5 blocks it.
            w.setChasingTimer(6);
            w.setSonicTimer(0);
            w.setScream(0);
            w.m_6710_(null);
        }
    }

    @Test
    void alertInRangeAndGivingUpOutOfRange() {
        playerAt(3100.5, 3110.5);
        Warden w = warden(3100.5, 3100.5), near = warden(3106.5, 3100.5), far = warden(3100.5, 3068.5);
        w.m_6710_(host.player);
        // Allows up to 125 ticks for the Warden 6 blocks away to take up the first one's target;
        // the one 32 blocks away must not.
        for (int i = 0; i < 125 && near.m_5448_() == null; i++) host.tick(1);
        assertTrue(near.m_5448_() == host.player && far.m_5448_() == null);
        // Moved to the arena's far corner, the player is given up by both Wardens within 60 ticks.
        host.player.m_6034_(3138.5, 101, 3138.5);
        host.tick(60);
        assertTrue(w.m_5448_() == null && near.m_5448_() == null);
    }

    @Test
    void aWalkingPlayerBecomesTheTarget() {
        Warden w = warden(3100.5, 3100.5);
        host.respawn();
        playerAt(3104.5, 3100.5);
        for (int i = 0; i < 40 && w.m_5448_() == null; i++) {
            // Moves 0.2 per tick, switching direction every 10 ticks, so the player keeps moving
            // near one spot.
            double x = host.player.m_20185_() + (i / 10 % 2 == 0 ? 0.2 : -0.2);
            host.player.m_19890_(x, 101, 3100.5, 0, 0);
            host.tick(1);
        }
        assertTrue(w.m_5448_() == host.player && w.getPhaseAsWardenPhase() == ANGRY);
    }

    @Test
    void aDyingWardenHearsNothingAndADeadTargetIsGivenUp() {
        Warden dying = warden(3100.5, 3100.5);
        // Killed first, so the 19 ticks of walking nearby must leave its phase at FIRST.
        dying.m_6469_(DamageSource.f_19315_, 1000);
        host.respawn();
        playerAt(3104.5, 3100.5);
        for (int i = 0; i < 19; i++) {
            host.player.m_19890_(host.player.m_20185_() + (i / 10 % 2 == 0 ? 0.2 : -0.2), 101, 3100.5, 0, 0);
            host.tick(1);
        }
        assertEquals(FIRST, dying.getPhaseAsWardenPhase());
        Warden w = warden(3100.5, 3100.5);
        Sheep sheep = spawn(EntityType.f_20520_, 3110.5, 3100.5);
        w.m_6710_(sheep);
        // Once the sheep is hurt, the Warden must drop it as a target within 40 ticks.
        sheep.m_6469_(DamageSource.f_19315_, 9);
        host.tick(40);
        assertNull(w.m_5448_());
    }

    @Test
    void aSniffedPlayerBecomesTheTarget() {
        // The two cells share the wall at x=3101, so the player is next to the Warden but walled
        // off; up to 3000 ticks are allowed for a sniff to find it.
        cell(3100, 3100);
        cell(3102, 3100);
        playerAt(3102.5, 3100.5);
        Warden w = warden(3100.5, 3100.5);
        int sounds = level.sounds.size();
        for (int i = 0; i < 3000 && w.m_5448_() == null; i++) host.tick(1);
        assertTrue(w.m_5448_() == host.player && played(level, ModSounds.WARDEN_SNIFF.get(), sounds) > 0);
    }

    @Test
    void nbtRoundTrip() {
        Warden w = warden(3100.5, 3100.5);
        w.setChasingTimer(1);
        // A chase timer of 1 runs out within these ticks and starts the dig-in, which reaches 3
        // and sets goToSculk by the time it is saved.
        host.tick(3);
        w.setScream(33);
        w.setDigOut(22);
        w.setSniff(7);
        w.setChasingTimer(444);
        w.setSonicTimer(12);
        w.setPhase(VERY_UPSET);
        w.setIsAttacking(true);
        Warden loaded = ModEntityTypes.WARDEN.get().m_20615_(level);
        loaded.m_20258_(w.m_20240_(new CompoundTag()));
        // Every value set above, plus the digIn and goToSculk from the earlier ticks, must come
        // back from the saved tag.
        assertEquals(List.of(33, 22, 3, 7, 444, 12, "very_upset", true, true), List.of(loaded.getScream(), loaded.getDigOut(), loaded.getDigIn(), loaded.getSniff(),
                loaded.chaseTimer(), loaded.getSonicTimer(), loaded.getPhase(), loaded.isAttacking(), loaded.goToSculk));
    }

    @Test
    void sonicBoomAndBlowsByDifficulty() {
        // Expected boom and melee damage for values()[1..3] of the difficulty list, the entries
        // after the first.
        float[] boom = {8, 12, 16}, melee = {18, 30, 45};
        try {
            for (int i = 0; i < 3; i++) {
                int particles = level.particles.size();
                level.setDifficulty(Difficulty.values()[i + 1]);
                playerAt(3108.5, 3100.5);
                host.player.m_21051_(Attributes.f_22284_).m_22100_(20);
                // i / 2 is 0, 0 and 1, so only the last round sets this attribute, and that round
                // expects no x push.
                host.player.m_21051_(Attributes.f_22278_).m_22100_(i / 2);
                cell(3100, 3100);
                Warden w = warden(3100.5, 3100.5);
                w.m_6710_(host.player);
                // A zero cooldown lets the boom start at once; after 82 ticks the sonic timer
                // reads 79.
                w.sonicBoomCooldown = 0;
                host.tick(82);
                assertEquals(79, w.getSonicTimer());
                assertEquals(boom[i], hurtWithin(host.player, 80));
                // Each boom records 14 sonic boom particles.
                assertEquals(14, level.particles.subList(particles, level.particles.size()).stream().filter(p -> p.options() == ModParticleTypes.SONIC_BOOM_PARTICLE.get()).count());
                // In the first two rounds the player is pushed along x faster than 2.5.
                assertTrue(i == 2 ? host.player.m_20184_().f_82479_ == 0 : host.player.m_20184_().f_82479_ > 2.5);
                assertTrue(cooling(w, 29, 50));
                Sheep sheep = spawn(EntityType.f_20520_, 3110.5, 3110.5);
                sheep.m_21051_(Attributes.f_22276_).m_22100_(100);
                sheep.m_21153_(100);
                assertTrue(w.m_7327_(sheep));
                // The direct blow's damage is read from a sheep raised to 100 health.
                assertEquals(melee[i], 100 - sheep.m_21223_());
                // Each round's Warden is removed, so the next round spawns a new one.
                w.m_146870_();
            }
        } finally {
            // Runs even when an assert fails, putting the shared level back to NORMAL.
            level.setDifficulty(Difficulty.NORMAL);
        }
    }

    @Test
    void meleeDisablesAShieldAndDropsTheDead() {
        playerAt(3102.5, 3100.5);
        host.player.m_146922_(90);
        hold(Items.f_42740_, 0);
        // The player faces the Warden and raises the held item; after 5 ticks m_21254_ reports
        // true.
        host.player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        Warden w = warden(3100.5, 3100.5);
        host.tick(5);
        assertTrue(host.player.m_21254_());
        w.m_6710_(host.player);
        // The blow still deals 30, after which m_21254_ is false and an entity event with id 30 is
        // sent for the player.
        assertEquals(30, hurtWithin(host.player, 200));
        assertFalse(host.player.m_21254_());
        assertTrue(level.entityEvents.stream().anyMatch(e -> e.entity() == host.player && e.id() == 30));
        Sheep sheep = spawn(EntityType.f_20520_, 3100.5, 3102.5);
        w.m_6710_(sheep);
        // Up to 300 ticks for the Warden to kill the sheep; its target must then be cleared.
        for (int i = 0; i < 300 && sheep.m_6084_(); i++) host.tick(1);
        assertTrue(sheep.m_21224_() && w.m_5448_() == null);
    }

    @Test
    void summonedSonicBoom() {
        Warden w = warden(3102.5, 3100.5);
        Zombie zombie = spawn(EntityType.f_20501_, 3106.5, 3100.5);
        SonicBoom boom = spawn(ModEntityTypes.SONIC_BOOM.get(), 3100.5, 3100.5);
        // The boom starts moving +x toward the zombie, away from the Warden at x 3102.5.
        boom.m_20256_(new Vec3(0.5, 0, 0));
        host.tick(1);
        // One move and one 0.95 slowing per tick.
        assertEquals(3100.5 + 0.5, boom.m_20185_(), 1e-6);
        assertEquals(0.5 * 0.95, boom.m_20184_().f_82479_, 1e-6);
        host.tick(15);
        // After 15 more ticks the Warden is untouched at 500, while the zombie is down to 6 and
        // pushed +x.
        assertEquals(List.of(500F, 6F), List.of(w.m_21223_(), zombie.m_21223_()));
        assertTrue(zombie.m_20184_().f_82479_ > 0);
        host.tick(23);
        // f_36813_ is changed before saving so the round trip can be seen to carry it.
        boom.f_36813_ = 0.01;
        SonicBoom loaded = ModEntityTypes.SONIC_BOOM.get().m_20615_(level);
        loaded.m_20258_(boom.m_20240_(new CompoundTag()));
        assertEquals(0.01, loaded.f_36813_);
        level.m_7967_(loaded);
        host.tick(60);
        // The original and the loaded copy are both still present after 60 more ticks and both
        // gone on the next one, so the copy follows the saved one's lifetime.
        assertFalse(boom.m_146910_() || loaded.m_146910_());
        host.tick(1);
        assertTrue(boom.m_146910_() && loaded.m_146910_());
    }
}
