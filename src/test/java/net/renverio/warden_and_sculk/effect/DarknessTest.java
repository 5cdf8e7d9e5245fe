/*
 * Exercises the darkness effect on the shared GameHost from server to client.
 * DarknessUtils.applyDarknessAround gives the effect to players near a point. Adding the effect
 * sets a persistent "DarknessEffect" flag when the effect lasts more than five ticks, and removing
 * it clears the flag. While the effect is on, the static WardenAndSculk.darkRange grows each tick
 * and sets the client's fog start, end, shape and colour. Tests share host.player and the static
 * darkRange, so each saves darkRange and restores it, with the effect removed, in finally.
 */
package net.renverio.warden_and_sculk.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.renverio.warden_and_sculk.WardenAndSculk;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J14: darkness given around a point, its persistent flag, and the client's fog cycle and colour. */
class DarknessTest {
    private static final GameHost host = GameHost.boot();
    private static final MobEffect DARKNESS = ModEffects.DARKNESS_EFFECT.get();

    private static boolean flag(LivingEntity e) {
        return e.getPersistentData().m_128471_("DarknessEffect");
    }

    /**
     * Fog must be spherical, with start and end matching within 1e-5.
     */
    private static void assertFog(float start, float end) {
        assertEquals(FogShape.SPHERE, RenderSystem.shaderFogShape);
        assertEquals(start, RenderSystem.shaderFogStart, 1e-5F);
        assertEquals(end, RenderSystem.shaderFogEnd, 1e-5F);
    }

    /**
     * Removes the effect and resets darkRange, then ticks once so the client catches up before the
     * next test.
     */
    private static void restore(double darkRange) {
        host.player.m_21195_(DARKNESS);
        WardenAndSculk.darkRange = darkRange;
        host.tick(1);
    }

    @Test
    void darknessAroundThePlayerFlagsItAndDarkensAndTintsItsClientFog() {
        double saved = WardenAndSculk.darkRange;
        host.player.m_21195_(DARKNESS);
        try {
            WardenAndSculk.darkRange = 0.2D;
            // The point is 5 blocks along x from the player, with a null source and 20 as the last
            // argument.
            DarknessUtils.applyDarknessAround(host.level, host.player.m_20182_().m_82520_(5.0D, 0.0D, 0.0D), null, 20);
            host.tick(1);
            // One tick after the effect was given, 259 remains, matching the 260 that the other
            // test reads right after giving.
            assertEquals(259, host.player.m_21124_(DARKNESS).m_19557_());
            assertTrue(flag(host.player));
            assertTrue(host.minecraft.f_91074_.m_21023_(DARKNESS));
            // The local player's END tick raises it.
            double range = 0.2D + 0.0275D * WardenAndSculkConfig.COMMON.darkness_speed.get();
            assertEquals(range, WardenAndSculk.darkRange, 1e-9);
            // Fog start is 0.4 plus the range and fog end is 2.0 plus 2.4 times the range; a range
            // of 1.0 gives 1.4 and 4.4, as the terrain pass below shows.
            assertFog(0.4F + (float) range, 2.0F + (float) range * 2.4F);
            assertEquals(0.0F, host.fogColors.getRed());
            assertEquals(0.12F, host.fogColors.getGreen());
            assertEquals(0.12F, host.fogColors.getBlue());

            // Removing the effect clears the flag at once, before any tick.
            host.player.m_21195_(DARKNESS);
            assertFalse(flag(host.player));
            host.tick(1);
            // After removal darkRange stays where it was, while the fog goes back to cylinder
            // shape with a green of 0.5.
            assertEquals(range, WardenAndSculk.darkRange, 1e-9);
            assertEquals(FogShape.CYLINDER, RenderSystem.shaderFogShape);
            assertEquals(0.5F, host.fogColors.getGreen());
        } finally {
            restore(saved);
        }
    }

    @Test
    void applyDarknessAroundSkipsCreativeAlliedAlreadyDarkenedAndFarPlayers() {
        List<ServerPlayer> made = new ArrayList<>();
        // A floor row at y=100 over x 4000..4030 gives every made player, standing at y=101, a
        // block to stand on.
        for (int x = 4000; x <= 4030; x++) host.level.m_7731_(new BlockPos(x, 100, 0), Blocks.f_50069_.m_49966_(), 2);
        try {
            // Distances from the point at x=4000: near is 19.5 away and gets the effect, while far
            // is 20.5 away and does not, with 20 passed as the last argument.
            ServerPlayer near = player(made, 4019.5D), refreshed = player(made, 4001.0D), creative = player(made, 4002.0D), ally = player(made, 4003.0D),
                    held = player(made, 4004.0D), stronger = player(made, 4005.0D), far = player(made, 4020.5D), source = player(made, 4030.0D);
            creative.f_8941_.setMode(ServerPlayerGameMode.CREATIVE);
            // Putting source and ally on one shared team is what makes ally skipped.
            ally.team = source.team = new Team();
            // A 199-tick instance is replaced by the new 260-tick one, while the 200-tick holder
            // keeps its own 200.
            refreshed.m_7292_(new MobEffectInstance(DARKNESS, 199));
            held.m_7292_(new MobEffectInstance(DARKNESS, 200));
            // An existing instance with amplifier 1 is not replaced by the given amplifier 0.
            stronger.m_7292_(new MobEffectInstance(DARKNESS, 250, 1));
            DarknessUtils.applyDarknessAround(host.level, new Vec3(4000.0D, 101.0D, 0.0D), source, 20);
            for (ServerPlayer given : List.of(near, refreshed)) {
                assertEquals(260, given.m_21124_(DARKNESS).m_19557_());
                assertEquals(0, given.m_21124_(DARKNESS).m_19564_());
            }
            // The source player itself is skipped too, even though it stands within range.
            for (ServerPlayer skipped : List.of(creative, ally, far, source)) assertFalse(skipped.m_21023_(DARKNESS));
            assertEquals(200, held.m_21124_(DARKNESS).m_19557_());
            // A given instance is the hidden one; the stronger holder keeps its own visible one.
            assertEquals(1, stronger.m_21124_(DARKNESS).m_19564_());
            assertTrue(stronger.m_21124_(DARKNESS).m_19572_());
        } finally {
            // Every made player is removed, even when an assert fails.
            made.forEach(Entity::m_146870_);
            for (int x = 4000; x <= 4030; x++) host.level.m_7731_(new BlockPos(x, 100, 0), Blocks.f_50016_.m_49966_(), 2);
        }
    }

    private static ServerPlayer player(List<ServerPlayer> made, double x) {
        // Built at the floor's start, then moved to its own x at y=101 before being added to the
        // level.
        ServerPlayer player = new ServerPlayer(host.server, host.level, new BlockPos(4000, 101, 0));
        player.m_6034_(x, 101.0D, 0.0D);
        host.level.m_7967_(player);
        made.add(player);
        return player;
    }

    @Test
    void flagIsSetAboveFiveTicksAndClearedWhenTheEffectEnds() {
        double saved = WardenAndSculk.darkRange;
        host.player.m_21195_(DARKNESS);
        try {
            // A 5-tick effect leaves the flag unset, while a 6-tick one sets it, so the flag needs
            // more than five ticks.
            host.player.m_7292_(new MobEffectInstance(DARKNESS, 5));
            assertFalse(flag(host.player));
            host.player.m_21195_(DARKNESS);
            host.player.m_7292_(new MobEffectInstance(DARKNESS, 6));
            assertTrue(flag(host.player));
            // The 6-tick effect runs out within six ticks, and its end clears the flag.
            host.tick(6);
            assertFalse(host.player.m_21023_(DARKNESS));
            assertFalse(flag(host.player));
            assertTrue(DARKNESS.m_6584_(255, 0));
            // The first argument 255 gives true and 259 gives false at amplifier 0; 259 is what a
            // fresh 260-tick instance shows after one tick.
            assertFalse(DARKNESS.m_6584_(259, 0));
        } finally {
            restore(saved);
        }
    }

    @Test
    void fogRisesToTheRangeThenDropsBackAndTheSkyPassDiffers() {
        // step is the amount darkRange rises per client tick.
        double saved = WardenAndSculk.darkRange, step = 0.0275D * WardenAndSculkConfig.COMMON.darkness_speed.get();
        double range = WardenAndSculkConfig.COMMON.darkness_range.get();
        host.player.m_21195_(DARKNESS);
        try {
            host.player.m_7292_(new MobEffectInstance(DARKNESS, 260));
            WardenAndSculk.darkRange = 0.2D;
            double last = 0.2D;
            // Ticks until darkRange first falls, failing after 200 ticks if it never does.
            for (int tick = 0; ; tick++) {
                assertTrue(tick < 200, "darkRange never dropped back");
                host.tick(1);
                double now = WardenAndSculk.darkRange;
                assertFog(0.4F + (float) now, 2.0F + (float) now * 2.4F);
                // A fall may only come once the range is within one step of the configured
                // maximum, and it goes back to exactly 0.2.
                if (now < last) {
                    assertTrue(last >= range - step);
                    assertEquals(0.2D, now, 1e-9);
                    break;
                }
                // While a full step still fits under range, each tick adds exactly step; the last
                // rise near the top is not checked.
                if (last + step < range) assertEquals(last + step, now, 1e-9);
                last = now;
            }
            WardenAndSculk.darkRange = 1.0D;
            // With darkRange 1.0, the sky pass starts at 1.2 and the terrain pass at 1.4, both
            // ending at 4.4.
            MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.RenderFogEvent(FogRenderer.FogMode.FOG_SKY));
            assertFog(1.2F, 4.4F);
            MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.RenderFogEvent(FogRenderer.FogMode.FOG_TERRAIN));
            assertFog(1.4F, 4.4F);
        } finally {
            restore(saved);
        }
    }
}
