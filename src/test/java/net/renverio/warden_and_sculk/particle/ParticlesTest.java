/*
 * Adds each of the mod's four particle types through the client level, ticks the shared host and
 * reads back what the particle engine drew, checking the particle class, sprite name, size,
 * animation frame, movement and lifetime. `add` returns the newest particle and `drawn` finds that
 * particle's record from the last draw. All tests share one host booted when the class loads.
 */
package net.renverio.warden_and_sculk.particle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.SimpleParticleType;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J18: the client level builds the particles through their providers; they tick and draw from their sprite sets. */
class ParticlesTest {
    static final GameHost host = GameHost.boot();

    /**
     * Takes the last entry of the engine's particle list, so it relies on the level call appending
     * the new particle at the end.
     */
    static Particle add(SimpleParticleType type, double x, double ySpeed) {
        host.clientLevel.m_7106_(type, x, 101, 6030.5, 0, ySpeed, 0);
        List<Particle> all = host.minecraft.f_91061_.getParticles();
        return all.get(all.size() - 1);
    }

    static ParticleEngine.Drawn drawn(Particle p) {
        // Matches by identity and gives null when the particle was not drawn, which is how removal
        // is detected.
        return host.minecraft.f_91061_.drawn.stream().filter(d -> d.particle() == p).findFirst().orElse(null);
    }

    @Test
    void eachParticleLivesItsLifetimeAndDrawsFromItsDescription() {
        SimpleParticleType[] types = {ModParticleTypes.SCULK_CHARGE.get(), ModParticleTypes.SCULK_CHARGE_POP.get(), ModParticleTypes.SHRIEKER_SCREAM.get(), ModParticleTypes.SONIC_BOOM_PARTICLE.get()};
        Class<?>[] classes = {SculkChargeParticle.class, SculkChargePopParticle.class, ShriekerScreamParticle.class, SonicBoomParticle.class};
        // Ticks each particle should live, in the same order as types and classes.
        int[] lifetimes = {14, 28, 70, 32};
        for (int i = 0; i < 4; i++) {
            Particle p = add(types[i], 6030.5 + i, 0);
            assertInstanceOf(classes[i], p);
            host.tick(1);
            ParticleEngine.Drawn d = drawn(p);
            assertEquals("warden_and_sculk:particle/" + types[i].getRegistryName().m_135815_() + "_0", d.sprite().toString());
            if (p instanceof SonicBoomParticle) assertEquals(1.5F, d.size());
            float size = d.size();
            // With the first tick that makes lifetime ticks, and the particle must still be alive;
            // the next tick must remove it.
            host.tick(lifetimes[i] - 1);
            assertTrue(p.m_107276_(), "alive at its lifetime");
            // The scream grows 0.0125 per tick: for 70 ticks, 69 more ticks add 0.8625 to the
            // first drawn size.
            if (p instanceof ShriekerScreamParticle) assertEquals(size + (lifetimes[i] - 1) * 0.0125F, drawn(p).size(), 1e-4);
            host.tick(1);
            assertNull(drawn(p));
        }
    }

    @Test
    void chargeFrameFollowsAge() {
        Particle p = add(ModParticleTypes.SCULK_CHARGE.get(), 6040.5, 0);
        String frames = "";
        for (int age = 1; age <= 14; age++) {
            host.tick(1);
            // Keeps only the frame digit; the expected string shows the frame stepping every two
            // ticks up to 6, then frame 0 on tick 14.
            frames += drawn(p).sprite().m_135815_().replace("particle/sculk_charge_", "");
        }
        assertEquals("01122334455660", frames);
    }

    @Test
    void popParticleMovesByItsScaledSpeed() {
        Particle p = add(ModParticleTypes.SCULK_CHARGE_POP.get(), 6050.5, 0.5);
        host.tick(1);
        // 0.5 scaled by a tenth, less gravity -0.1 * 0.04.
        ParticleEngine.Drawn d = drawn(p);
        // x and z stay put because the particle was added with zero x and z speed.
        assertArrayEquals(new double[] {6050.5, 101.054, 6030.5}, new double[] {d.x(), d.y(), d.z()}, 1e-9);
    }
}
