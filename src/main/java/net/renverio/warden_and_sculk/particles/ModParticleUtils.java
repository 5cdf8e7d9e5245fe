/*
 * On the client, handles ParticleFactoryRegisterEvent by pairing each of the six types in
 * ModParticleTypes with its particle class's Provider constructor, through func_215234_a on
 * Minecraft.func_71410_x().field_71452_i.
 */
package net.renverio.warden_and_sculk.particles;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT limits this subscriber to the physical client, and Bus.MOD puts it on the mod bus,
 * where ParticleFactoryRegisterEvent is posted.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleUtils {
    /**
     * EventPriority.LOW runs this after any normal-priority handlers of the same event; each
     * RegistryObject.get() below needs its type to be registered already.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void registerParticles(ParticleFactoryRegisterEvent event) {
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.SCULK_CHARGE.get(), SculkChargeParticle.Provider::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.SCULK_CHARGE_POP.get(), SculkChargePopParticle.Provider::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.SHRIEKER_SCREAM.get(), ShriekerScreamParticle.Provider::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.SONIC_BOOM_PARTICLE.get(), SonicBoomParticle.Provider::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.REDSTONE_TO_SCULK.get(), RedstoneToSculkParticle.Provider::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), SculkSensorVibrationParticle.Provider::new);
    }
}
