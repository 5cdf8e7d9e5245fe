/*
 * Binds each type from ModParticleTypes to the Provider that builds its particles when Forge fires
 * ParticleFactoryRegisterEvent on the mod bus, on the client only. Each call passes the resolved
 * type together with a Provider constructor reference. That Provider takes a SpriteSet and hands
 * the same set to every particle it creates.
 */
package net.renverio.warden_and_sculk.particle;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT limits this subscriber to the client side, where the client-only particle classes it
 * references exist.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleUtils {

    /**
     * EventBusSubscriber registers static methods, so this must stay static; LOW priority lets
     * higher-priority handlers for the same event run first.
     */
    @SubscribeEvent(priority= EventPriority.LOW)
    public static void registerParticles(ParticleFactoryRegisterEvent event) {
        // Each call repeats one pattern, a resolved type plus a Provider::new. Any new type needs
        // its own call like these.
        Minecraft.m_91087_().f_91061_.m_107378_(
                ModParticleTypes.SCULK_CHARGE.get(),
                SculkChargeParticle.Provider::new
        );
        Minecraft.m_91087_().f_91061_.m_107378_(
                ModParticleTypes.SCULK_CHARGE_POP.get(),
                SculkChargePopParticle.Provider::new
        );
        Minecraft.m_91087_().f_91061_.m_107378_(
                ModParticleTypes.SHRIEKER_SCREAM.get(),
                ShriekerScreamParticle.Provider::new
        );
        Minecraft.m_91087_().f_91061_.m_107378_(
                ModParticleTypes.SONIC_BOOM_PARTICLE.get(),
                SonicBoomParticle.Provider::new
        );
    }
}
