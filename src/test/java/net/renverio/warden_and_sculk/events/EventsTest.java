/*
 * Checks that a Warden left in the FIRST phase moves on when the host player does something
 * nearby, and stays in FIRST when it should not hear. Almost every case runs through heard, which
 * puts the Warden back in the same state and puts the player beside it before each action, so one
 * case does not carry into the next. Other tests call WardenListensEvent directly to walk the
 * phase chain and count vibrations. They also check which sculk shriekers get marked, and how much
 * charge a new catalyst gives the sculk under mobs and the player when they die, with and without
 * config overrides.
 */
package net.renverio.warden_and_sculk.events;

import static net.renverio.warden_and_sculk.phases.WardenPhases.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.commands.TeleportCommand;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.config.ModConfig;
import net.renverio.warden_and_sculk.block.*;
import net.renverio.warden_and_sculk.entity.*;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoom;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.phases.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** J11: Wardens hear the host's actions. J5: deaths charge sculk. */
class EventsTest extends WardenRegion {
    /**
     * Built again before each test, so a Warden or sheep changed by one test never reaches
     * another.
     */
    Warden w;
    Sheep sheep;

    @BeforeEach
    void wardenAndSheep() {
        // The block positions used below are laid out around these two mobs: the Warden at 3100.5,
        // 3100.5 and the sheep four blocks away on both axes.
        w = warden(3100.5, 3100.5);
        sheep = spawn(EntityType.f_20520_, 3104.5, 3104.5);
    }

    /** The Warden put back in FIRST, the player beside it; then the host acts. */
    void heard(WardenPhases expected, Runnable action) {
        // Resets position, phase, listen timer and follow delay before every action, because an
        // earlier case may have moved the Warden or started its timers.
        w.m_6034_(3100.5, 101, 3100.5);
        w.m_21573_().m_26573_();
        w.setPhase(FIRST);
        w.setListenTimer(0);
        w.ticksUntilFollow = 0;
        // Four blocks east of the Warden, close enough for the hearing cases to count, unlike the
        // spot twenty blocks off used in whatAWardenCannotHear.
        playerAt(3104.5, 3100.5);
        action.run();
        assertEquals(expected, w.getPhaseAsWardenPhase());
        // A Warden that changed phase must also give a non-null m_26570_ result. When FIRST is
        // expected nothing is checked here, so the tests that need it assert on it themselves.
        if (expected != FIRST) assertNotNull(w.m_21573_().m_26570_());
    }

    static void hurt(LivingEntity entity) {
        // One point of damage from a fixed source, enough to fire the hurt event without killing
        // the entity.
        entity.m_6469_(DamageSource.f_19315_, 1);
    }

    static void fall(boolean mayFly) {
        // The mayFly value is set before the lift, so the fall runs once with the flag clear and
        // once with it set.
        host.player.m_150110_().f_35936_ = mayFly;
        host.player.m_6034_(3104.5, 103.5, 3100.5);
        // Ticks at most 20 times and stops as soon as the player's height drops to 101 or below,
        // so a fall that has already landed is not ticked further.
        for (int i = 0; i < 20 && host.player.m_20186_() > 101; i++) host.tick(1);
    }

    @Test
    void livingEvents() {
        heard(SEARCH, () -> hurt(host.player));
        // The flag is switched on and then off between ticks, so each edge gets a tick of its own.
        heard(SEARCH, () -> {
            host.tick(2);
            host.player.m_6862_(true);
            host.tick(1);
            host.player.m_6862_(false);
        });
        heard(SEARCH, () -> fall(false));
        heard(SEARCH, () -> fall(true));
        heard(SEARCH, () -> TeleportCommand.teleport(host.player, 3105.5, 101, 3100.5));
        // As in the game, the baby event comes before the child is placed: it is heard at the origin.
        Warden atOrigin = ModEntityTypes.WARDEN.get().m_20592_(level, null, null, new BlockPos(4, 1, 4), MobSpawnType.MOB_SUMMONED, true, false);
        // The breeding is heard at the origin, where atOrigin stands, not near this Warden, so
        // this Warden stays in FIRST.
        heard(FIRST, () -> sheep.m_27563_(level, spawn(EntityType.f_20520_, 3104.5, 3105.5)));
        assertEquals(SEARCH, atOrigin.getPhaseAsWardenPhase());
        atOrigin.m_146870_();
        // The block is destroyed by the sheep, not the player, and it still moves the Warden to
        // SEARCH.
        heard(SEARCH, () -> ForgeEventFactory.onEntityDestroyBlock(sheep, new BlockPos(3104, 100, 3104), Blocks.f_50069_.m_49966_()));
        // The sonic boom strikes once a tick (see WardenTest), so it is heard once.
        heard(SEARCH, () -> {
            SonicBoom boom = ModEntityTypes.SONIC_BOOM.get().m_20615_(level);
            boom.m_5602_(sheep);
            boom.m_6034_(3100.5, 101.5, 3106.5);
            // Placed six blocks south of the Warden and moving straight down, so the boom strikes
            // on the single tick below.
            boom.m_20256_(new Vec3(0, -1, 0));
            level.m_7967_(boom);
            host.tick(1);
            boom.m_146870_();
        });
    }

    @Test
    void blockAndItemEvents() {
        set(Blocks.f_50087_, 3102, 101, 3102);
        set(Blocks.f_50065_, 3102, 101, 3098);
        set(Blocks.f_49990_, 3098, 101, 3102);
        // Two blocks from the player's feet, within reach of the Warden.
        heard(SEARCH, () -> host.player.f_8941_.destroyBlock(new BlockPos(3104, 100, 3102)));
        heard(SEARCH, () -> {
            hold(Items.f_151017_, 0);
            use(3105, 100, 3100);
        });
        // Uses the block that was just placed at 3102, 101, 3102.
        heard(SEARCH, () -> use(3102, 101, 3102));
        heard(SEARCH, () -> {
            hold(Items.f_42574_, 0);
            host.player.m_36157_(sheep, InteractionHand.MAIN_HAND);
        });
        // The same item is held again, but the second argument to hold is 237 and the target is a
        // fresh sheep, and the Warden ends in INVESTIGATE instead of SEARCH.
        heard(INVESTIGATE, () -> {
            hold(Items.f_42574_, 237);
            host.player.m_36157_(spawn(EntityType.f_20520_, 3104.5, 3096.5), InteractionHand.MAIN_HAND);
        });
        // Using the block at 3102, 101, 3098 leaves the phase at FIRST, yet the next assertion
        // still expects a m_26570_ result. The Warden reacts without this counting as heard.
        heard(FIRST, () -> use(3102, 101, 3098));
        assertNotNull(w.m_21573_().m_26570_());
        heard(FIRST, () -> set(Blocks.f_49991_, 3097, 101, 3102));
        assertNotNull(w.m_21573_().m_26570_());
    }

    @Test
    void whatAWardenCannotHear() {
        heard(FIRST, () -> {
            // The same hurt that gave SEARCH in livingEvents is not heard while the player
            // crouches.
            host.player.m_20124_(Pose.CROUCHING);
            hurt(host.player);
        });
        // Mode 1 lasts only for the teleport below. Mode 0 is set back at once so the later cases
        // act in the usual mode.
        host.player.f_8941_.setMode(1);
        heard(FIRST, () -> TeleportCommand.teleport(host.player, 3105.5, 101, 3100.5));
        host.player.f_8941_.setMode(0);
        // Hurting an entity other than the player goes unheard.
        heard(FIRST, () -> hurt(spawn(EntityType.f_20501_, 3103.5, 3100.5)));
        heard(FIRST, () -> {
            // Twenty blocks from the Warden, out of hearing range.
            host.player.m_6034_(3120.5, 101, 3100.5);
            hurt(host.player);
        });
        heard(FIRST, () -> {
            hold(Items.f_41870_, 0);
            use(3105, 100, 3100);
        });
        set(Blocks.f_50065_, 3102, 101, 3098);
        set(Blocks.f_50041_, 3102, 102, 3098);
        heard(FIRST, () -> use(3102, 101, 3098));
        assertNull(w.m_21573_().m_26570_());
    }

    @Test
    void phaseChainEndsAtAngry() {
        // An empty action only resets the Warden to FIRST beside the player.
        heard(FIRST, () -> {});
        List<WardenPhases> phases = new ArrayList<>();
        int vibrations = level.vibrations.size();
        // Seven calls in a row with no ticks between them. Each call moves the Warden one phase,
        // and the chain stops at ANGRY, so the last two readings are equal.
        for (int i = 0; i < 7; i++) {
            WardenListensEvent.makeIfListens(w, level, host.player, 1);
            phases.add(w.getPhaseAsWardenPhase());
        }
        assertEquals(List.of(SEARCH, INVESTIGATE, HUNT, UPSET, VERY_UPSET, ANGRY, ANGRY), phases);
        // Reaching ANGRY also gives the Warden the player as its target.
        assertSame(host.player, w.m_5448_());
        // Across all seven calls the level gains exactly one vibration.
        assertEquals(vibrations + 1, level.vibrations.size());
    }

    @Test
    void eligibleShriekersMarked() {
        BlockState shrieker = ModBlocks.SCULK_SHRIEKER.get().m_49966_();
        // Four shriekers: the default state, then one each with GENERATED, TIMER 1 or PHASE ANGRY
        // set.
        List<BlockState> states = List.of(shrieker, shrieker.m_61124_(SculkShrieker.GENERATED, true), shrieker.m_61124_(SculkShrieker.TIMER, 1), shrieker.m_61124_(SculkShrieker.PHASE, ShriekerPhase.ANGRY));
        // Placed two blocks apart along z at x 3108, so index i sits at 3096 + 2i.
        for (int i = 0; i < 4; i++) level.m_46597_(new BlockPos(3108, 101, 3096 + 2 * i), states.get(i));
        playerAt(3104.5, 3100.5);
        // A mob getting hurt annoys no shrieker.
        hurt(sheep);
        assertFalse(at(3108, 101, 3096).m_61143_(SculkShrieker.PLAYER_ANNOYED));
        host.player.f_8941_.destroyBlock(new BlockPos(3104, 100, 3102));
        // Only the default shrieker at index 0 becomes PLAYER_ANNOYED. Each changed property rules
        // a shrieker out.
        for (int i = 0; i < 4; i++) assertEquals(i == 0, at(3108, 101, 3096 + 2 * i).m_61143_(SculkShrieker.PLAYER_ANNOYED));
    }

    static final BlockPos CATALYST = new BlockPos(3098, 101, 3098);
    /** The charge of the sculk under a zombie the player kills at (x, z) beside a new catalyst, or -1. */
    static int zombieDiesAt(double x, double z) {
        // A new catalyst is placed on every call, so a kill never finds a catalyst left over from
        // an earlier kill.
        level.m_46597_(CATALYST, ModBlocks.SCULK_CATALYST.get().m_49966_());
        // The 100 damage is credited to the player, so the kill counts as the player's.
        spawn(EntityType.f_20501_, x, z).m_6469_(DamageSource.m_19344_(host.player), 100);
        return charge(x, z);
    }

    static int charge(double x, double z) {
        // Reads the block one layer down at y 100, under a mob standing at y 101. Anything other
        // than the mod's sculk gives -1.
        var state = at(x, 100, z);
        return state.m_60713_(ModBlocks.SCULK.get()) ? state.m_61143_(SculkBlock.CHARGE) : -1;
    }

    @Test
    void deathsChargeSculk(@TempDir Path dir) throws Exception {
        assertEquals(3, zombieDiesAt(3103.5, 3100.5));
        // The 3 of the zombie's 5 experience that charged the sculk are not dropped as orbs.
        assertEquals(2, found(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::m_20801_).sum());
        // The catalyst's CATALYST property reads 2 after this one death.
        assertEquals(2, level.m_8055_(CATALYST).m_61143_(SculkCatalyst.CATALYST));
        playerAt(3097.5, 3100.5);
        host.player.f_36078_ = 10;
        // Kills the player outright after its field is set to 10; the sculk under it then holds
        // charge 17.
        host.player.m_6469_(DamageSource.f_19315_, 5000);
        assertEquals(17, charge(3097.5, 3100.5));
        // The player must be back before it can make the kills below.
        host.respawn();
        // Overrides are written to the temp folder and loaded one after another into the mod's
        // first config.
        ModConfig config = host.mod.configs.get(0);
        try {
            config.getSpec().load(Files.writeString(dir.resolve("a.toml"), "[Effects]\n\"Sculk Charge\" = 2\n"));
            // With "Sculk Charge" set to 2, the same kill leaves charge 2 instead of 3.
            assertEquals(2, zombieDiesAt(3101.5, 3103.5));
            config.getSpec().load(Files.writeString(dir.resolve("b.toml"), "[SculkGen]\n\"Sculk Propagation\" = false\n"));
            // With propagation off no sculk appears, so charge reports -1 and the catalyst
            // property stays 0.
            assertEquals(-1, zombieDiesAt(3100.5, 3103.5));
            assertEquals(0, level.m_8055_(CATALYST).m_61143_(SculkCatalyst.CATALYST));
        } finally {
            // Runs even when an assertion fails, loading defaults.toml from the same folder so
            // other tests see the usual settings.
            config.getSpec().load(dir.resolve("defaults.toml"));
        }
    }
}
