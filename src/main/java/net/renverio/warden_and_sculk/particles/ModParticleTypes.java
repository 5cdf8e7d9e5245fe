/*
 * Declares six particle types in a Forge DeferredRegister for the warden_and_sculk namespace. Each
 * RegistryObject is only a handle: its get() returns the type only after the register has been
 * added to an event bus and registration has run. ModParticleUtils calls get() when it binds each
 * type to its client factory.
 */
package net.renverio.warden_and_sculk.particles;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ModParticleTypes extends ForgeRegistryEntry<ParticleType<?>> {
    /**
     * Names passed to register are joined to this namespace, so sculk_charge becomes
     * warden_and_sculk:sculk_charge.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
            "warden_and_sculk");

    public static final RegistryObject<BasicParticleType> SCULK_CHARGE =
            PARTICLE_TYPES.register("sculk_charge", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> SCULK_CHARGE_POP =
            PARTICLE_TYPES.register("sculk_charge_pop", () -> new BasicParticleType(true));
    /**
     * The id is formed from the registry path sculk_shrieker_scream, not from the field name.
     */
    public static final RegistryObject<BasicParticleType> SHRIEKER_SCREAM =
           PARTICLE_TYPES.register("sculk_shrieker_scream", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> REDSTONE_TO_SCULK =
            PARTICLE_TYPES.register("redstone_to_sculk", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> SCULK_SENSOR_VIBRATION =
            PARTICLE_TYPES.register("sculk_vibration", () -> new BasicParticleType(true));
    public static final RegistryObject<BasicParticleType> SONIC_BOOM_PARTICLE =
            PARTICLE_TYPES.register("sonic_boom", () -> new BasicParticleType(true));
}
