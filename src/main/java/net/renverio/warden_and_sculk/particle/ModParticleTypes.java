/*
 * Declares the mod's four particle types in a Forge DeferredRegister under the "warden_and_sculk"
 * namespace, each built by a supplier of SimpleParticleType(true). ModParticleUtils later resolves
 * these RegistryObject handles with get() and binds a Provider to each one. PARTICLE_TYPES
 * therefore has to be registered on the mod event bus before that point, or get() finds no entry.
 */
package net.renverio.warden_and_sculk.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes extends ForgeRegistryEntry<ParticleType<?>> {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "warden_and_sculk");

    public static final RegistryObject<SimpleParticleType> SCULK_CHARGE =
            PARTICLE_TYPES.register("sculk_charge", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SCULK_CHARGE_POP =
            PARTICLE_TYPES.register("sculk_charge_pop", () -> new SimpleParticleType(true));
    /**
     * The string given to register becomes the id path, not the field name, so SHRIEKER_SCREAM is
     * "sculk_shrieker_scream" and SONIC_BOOM_PARTICLE is "sonic_boom".
     */
    public static final RegistryObject<SimpleParticleType> SHRIEKER_SCREAM =
            PARTICLE_TYPES.register("sculk_shrieker_scream", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> SONIC_BOOM_PARTICLE =
            PARTICLE_TYPES.register("sonic_boom", () -> new SimpleParticleType(true));
}
