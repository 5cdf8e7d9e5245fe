package net.renverio.warden_and_sculk.entity.warden;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.effect.ModEffects;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.WardenRegion;
import net.renverio.warden_and_sculk.item.ModItems;
import net.renverio.warden_and_sculk.phases.WardenPhases;
import net.renverio.warden_and_sculk.sound.ModSounds;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;

/** J10: the Warden's spawn, timers, client side, death, griefing, goals and saving. */
class WardenTest extends WardenRegion {
    static String animation(Warden copy, String controller) {
        new AnimationProcessor<Warden>().tickAnimation(copy, copy.m_142049_(), new AnimationEvent<>(copy, 0, 0, 0, false, List.of()));
        AnimationBuilder built = copy.getFactory().getOrCreateAnimationData(copy.m_142049_()).getAnimationControllers().get(controller).getAnimation();
        return built == null ? null : built.getRawAnimationList().get(0).animationName();
    }

    static Sheep sheep(double x, double z) {
        return spawn(EntityType.f_20520_, x, z, MobSpawnType.COMMAND);
    }

    @Test
    void spawnEggDigsOutAndTheClientCopyBeatsAndAnimates() {
        playerAt(3100.5, 3100.5);
        cell(3104, 3100);
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WARDEN.get()));
        int sounds = level.sounds.size();
        host.player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(3104, 100, 3100), Direction.UP);
        Warden warden = found(Warden.class, 30).get(0);
        assertEquals(new BlockPos(3104, 101, 3100), warden.m_142538_());
        assertEquals(60, warden.getDigOut());
        assertEquals(WardenPhases.FIRST, warden.getPhaseAsWardenPhase());
        assertTrue(warden.sonicBoomCooldown >= 40 && warden.sonicBoomCooldown < 60);
        assertEquals(500, warden.m_21223_());
        host.tick(10);
        assertEquals(0, played(level, ModSounds.WARDEN_EMERGE.get(), sounds));
        host.tick(1);
        assertEquals(1, played(level, ModSounds.WARDEN_EMERGE.get(), sounds));
        Warden copy = (Warden) host.clientCopy(warden);
        assertEquals("animation.warden.dig_out", animation(copy, "controller_no_transition"));
        host.tick(50);
        assertFalse(warden.isDiggingOut());
        assertNull(animation(copy, "controller_no_transition"));
        assertEquals("animation.warden.idle", animation(copy, "controller"));
        int client = host.clientLevel.sounds.size();
        host.tick(34);
        assertTrue(played(host.clientLevel, ModSounds.WARDEN_HEARTBEAT.get(), client) > 0);
        warden.m_6710_(host.player);
        host.tick(1);
        assertEquals("animation.warden.roar", animation(copy, "controller"));
    }

    @Test
    void killedByThePlayerItDropsACatalystAndExperienceAndGrantsTheAdvancement() {
        playerAt(3100.5, 3100.5);
        Warden warden = warden(3103.5, 3100.5);
        var advancements = host.player.m_8960_();
        var advancement = host.server.m_129889_().m_136041_(new ResourceLocation("warden_and_sculk:mama_i_just_killed_a_man"));
        assertFalse(advancements.m_135996_(advancement).m_8193_());
        assertTrue(warden.m_6469_(DamageSource.m_19344_(host.player), 1000));
        assertTrue(advancements.m_135996_(advancement).m_8193_());
        assertEquals(ModBlocks.SCULK_CATALYST.get().m_5456_(), found(ItemEntity.class, 30).get(0).m_32055_().m_41720_());
        int xp = found(ExperienceOrb.class, 30).stream().mapToInt(ExperienceOrb::m_20801_).sum();
        assertTrue(xp >= 50 && xp < 80, "experience " + xp);
    }

    @Test
    void leftAloneItDigsIn() {
        Warden warden = warden(3100.5, 3100.5);
        warden.setPhase(WardenPhases.HUNT);
        warden.setChasingTimer(3);
        int sounds = level.sounds.size();
        host.tick(3);
        assertEquals(1, warden.getDigIn());
        assertTrue(warden.goToSculk);
        assertEquals(WardenPhases.FIRST, warden.getPhaseAsWardenPhase());
        host.tick(1);
        assertEquals(1, played(level, ModSounds.WARDEN_DIG.get(), sounds));
        host.tick(97);
        assertFalse(warden.m_146910_());
        host.tick(1);
        assertTrue(warden.m_146910_());
    }

    @Test
    void underMobGriefingItBreaksLeavesAndWhenHurtTheBlocksItRunsInto() {
        cell(3100, 3100);
        BlockPos leaves = new BlockPos(3101, 101, 3100), stone = new BlockPos(3099, 102, 3100);
        level.m_46597_(leaves, Blocks.f_50050_.m_49966_());
        level.m_46597_(stone.m_7494_(), Blocks.f_50752_.m_49966_());
        Warden warden = warden(3100.5, 3100.5);
        GameRules.BooleanValue griefing = level.m_46469_().m_46170_(GameRules.f_46132_);
        griefing.m_46246_(false, null);
        try {
            host.tick(1);
            assertTrue(level.m_8055_(leaves).m_60713_(Blocks.f_50050_));
        } finally {
            griefing.m_46246_(true, null);
        }
        host.tick(1);
        assertTrue(level.m_8055_(leaves).m_60795_());
        for (float health : new float[]{100, 99}) {
            assertTrue(level.m_8055_(stone).m_60713_(Blocks.f_50069_));
            warden.m_21153_(health);
            warden.m_20256_(new Vec3(-0.5, 0, 0));
            host.tick(1);
        }
        assertTrue(level.m_8055_(stone).m_60795_());
        assertTrue(level.m_8055_(stone.m_7494_()).m_60713_(Blocks.f_50752_));
    }

    @Test
    void itPulsesDarknessOnSurvivalPlayersAround() {
        playerAt(3100.5, 3119.5);
        cell(3100, 3100);
        Warden warden = warden(3100.5, 3100.5);
        warden.m_21187_().setSeed(5);
        for (int i = 0; i < 6000 && !host.player.m_21023_(ModEffects.DARKNESS_EFFECT.get()); i++) host.tick(1);
        assertTrue(host.player.m_21023_(ModEffects.DARKNESS_EFFECT.get()));
        assertNull(warden.m_5448_());
    }

    @Test
    void itsListeningGoalHearsASprintingMobAndTakesIt() {
        Warden warden = warden(3100.5, 3100.5);
        warden.setPhase(WardenPhases.SEARCH);
        Sheep sheep = sheep(3106.5, 3100.5);
        sheep.m_6858_(true);
        int sounds = level.sounds.size(), vibrations = level.vibrations.size();
        host.tick(2);
        assertSame(sheep, warden.m_5448_());
        assertEquals(WardenPhases.ANGRY, warden.getPhaseAsWardenPhase());
        assertEquals(1, played(level, ModSounds.WARDEN_LISTENING.get(), sounds));
        assertEquals(vibrations + 1, level.vibrations.size());
    }

    @Test
    void phaseAndTimerTransitions() {
        Warden warden = warden(3100.5, 3100.5);
        Sheep sheep = sheep(3104.5, 3100.5);
        int sounds = level.sounds.size();
        warden.m_6710_(sheep);
        assertEquals(80, warden.getScream());
        assertTrue(warden.sonicBoomCooldown >= 60 && warden.sonicBoomCooldown < 90);
        host.tick(20);
        assertEquals(0, played(level, ModSounds.WARDEN_ROAR.get(), sounds));
        host.tick(1);
        assertEquals(1, played(level, ModSounds.WARDEN_ROAR.get(), sounds));
        warden.m_6710_(null);
        warden.m_6710_(sheep(3096.5, 3100.5));
        assertEquals(59, warden.getScream());
        warden.m_5837_(level, sheep);
        assertNull(warden.m_5448_());
        assertEquals(1500, warden.chaseTimer());
        assertTrue(warden.sonicBoomCooldown >= 30 && warden.sonicBoomCooldown < 50);
        warden.setPhase(WardenPhases.HUNT);
        warden.setDigOut(60);
        warden.setSniff(10);
        warden.setListenTimer(10);
        host.tick(4);
        assertEquals(WardenPhases.HUNT, warden.getPhaseAsWardenPhase());
        host.tick(1);
        assertEquals(WardenPhases.FIRST, warden.getPhaseAsWardenPhase());
        assertEquals(List.of(55, 5, 5, 1495), List.of(warden.getDigOut(), warden.getSniff(), warden.getListenTimer(), warden.chaseTimer()));
    }

    @Test
    void aDiggingWardenIgnoresBlowsSoundsAndTargeting() {
        playerAt(3104.5, 3100.5);
        Warden warden = warden(3100.5, 3100.5);
        warden.setDigOut(60);
        Sheep sheep = sheep(3102.5, 3100.5);
        assertFalse(warden.m_6469_(DamageSource.m_19370_(sheep), 10));
        assertFalse(warden.m_6469_(DamageSource.m_19344_(host.player), 10));
        assertEquals(500, warden.m_21223_());
        assertFalse(warden.canListen(host.player));
        assertFalse(warden.m_142066_());
        assertTrue(warden.m_6469_(DamageSource.f_19315_, 10));
        assertTrue(warden.m_21223_() < 500);
    }

    @Test
    void canListenConditions() {
        playerAt(3105.5, 3100.5);
        Warden warden = warden(3100.5, 3100.5);
        assertTrue(warden.canListen(host.player));
        for (int mode : new int[]{ServerPlayerGameMode.CREATIVE, ServerPlayerGameMode.SPECTATOR}) {
            host.player.f_8941_.setMode(mode);
            assertFalse(warden.canListen(host.player));
        }
        host.player.f_8941_.setMode(ServerPlayerGameMode.SURVIVAL);
        host.player.m_20124_(Pose.CROUCHING);
        assertFalse(warden.canListen(host.player));
        host.player.m_20124_(Pose.STANDING);
        host.player.m_6034_(3122.5, 101, 3100.5);
        assertFalse(warden.canListen(host.player));
        assertFalse(warden.canListen(spawn(EntityType.f_20501_, 3102.5, 3100.5, MobSpawnType.COMMAND)));
        assertFalse(warden.canListen(warden(3102.5, 3102.5)));
        Sheep sheep = sheep(3102.5, 3098.5);
        assertTrue(warden.canListen(sheep));
        warden.setChasingTimer(5);
        assertFalse(warden.canListen(sheep));
        warden.setChasingTimer(6);
        warden.setCharging(10);
        assertFalse(warden.canListen(sheep));
        warden.setCharging(0);
        warden.setScream(10);
        assertFalse(warden.canListen(sheep));
    }

    @Test
    void aWardenWithATargetAlertsTheWardensInRange() {
        playerAt(3100.5, 3110.5);
        Warden warden = warden(3100.5, 3100.5), near = warden(3106.5, 3100.5), far = warden(3100.5, 3075.5);
        warden.m_6710_(host.player);
        for (int i = 0; i < 121 && near.m_5448_() == null; i++) host.tick(1);
        assertSame(host.player, near.m_5448_());
        assertNull(far.m_5448_());
    }

    @Test
    void aPlayerSniffedLongEnoughBecomesTheTarget() {
        cell(3100, 3100);
        cell(3102, 3100);
        playerAt(3102.5, 3100.5);
        Warden warden = warden(3100.5, 3100.5);
        int sounds = level.sounds.size();
        for (int i = 0; i < 3000 && warden.m_5448_() == null; i++) host.tick(1);
        assertSame(host.player, warden.m_5448_());
        assertTrue(played(level, ModSounds.WARDEN_SNIFF.get(), sounds) > 0);
        assertEquals(3100.5, warden.m_20185_(), 1e-6);
    }

    @Test
    void savingAndLoadingKeepsEveryCounterAndThePhase() {
        Warden warden = warden(3100.5, 3100.5);
        warden.setChasingTimer(1);
        host.tick(3);
        warden.setScream(33);
        warden.setDigOut(22);
        warden.setSniff(7);
        warden.setChasingTimer(444);
        warden.setCharging(12);
        warden.setPhase(WardenPhases.VERY_UPSET);
        warden.setIsAttacking(true);
        Warden loaded = ModEntityTypes.WARDEN.get().m_20615_(level);
        loaded.m_20258_(warden.m_20240_(new CompoundTag()));
        assertEquals(List.of(33, 22, 3, 7, 444, 12, "very_upset", true, true), List.of(loaded.getScream(), loaded.getDigOut(), loaded.getDigIn(), loaded.getSniff(),
                loaded.chaseTimer(), loaded.getSonicTimer(), loaded.getPhase(), loaded.isAttacking(), loaded.goToSculk));
    }

    static long played(Level in, SoundEvent sound, int from) {
        return in.sounds.subList(from, in.sounds.size()).stream().filter(s -> s.sound() == sound).count();
    }
}
