/*
 * Registers the Warden mob and the sonic boom projectile as entity types. It also supplies the
 * Warden's attributes when the mod bus fires the attribute creation event. The class annotation
 * subscribes registerAttributes on its own, but register must still be called with the bus to
 * create the types.
 */
package net.renverio.warden_and_sculk.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoom;
import net.renverio.warden_and_sculk.entity.warden.Warden;

@Mod.EventBusSubscriber(modid = "warden_and_sculk", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "warden_and_sculk");

    /**
     * The builder runs lazily inside the supplier during registration. It gives a 1.0 by 2.8 box
     * in the monster category and ends with the id string warden_and_sculk:warden.
     */
    public static final RegistryObject<EntityType<Warden>> WARDEN = ENTITY_TYPES.register("warden", () -> EntityType.Builder.m_20704_(Warden::new, MobCategory.MONSTER)
            .setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(18).m_20717_(10)
            .m_20719_()
            .m_20699_(1.0F, 2.8F)
            .m_20712_(new ResourceLocation("warden_and_sculk", "warden").toString()));

    /**
     * The explicit type argument fixes the builder to SonicBoom. Its box is a 2.25 cube in the
     * misc category.
     */
    public static final RegistryObject<EntityType<SonicBoom>> SONIC_BOOM = ENTITY_TYPES.register("sonic_boom", () -> EntityType.Builder.<SonicBoom>m_20704_(SonicBoom::new, MobCategory.MISC)
            .m_20719_()
            .m_20702_(4)
            .m_20717_(10)
            .m_20699_(2.25F, 2.25F)
            .m_20712_(new ResourceLocation("warden_and_sculk", "sonic_boom").toString()));

    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Builds the attribute set from Warden.createAttributes and binds it to the registered
        // Warden type.
        event.put(WARDEN.get(), Warden.createAttributes().m_22265_());
    }
}
