/*
 * Declares the mod's effect registry with its darkness entry. register must be given the mod event
 * bus so the deferred entry gets created.
 */
package net.renverio.warden_and_sculk.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "warden_and_sculk");

    /**
     * get() here works only after the registry has been filled.
     */
    public static final RegistryObject<MobEffect> DARKNESS_EFFECT = EFFECTS.register("darkness", DarknessEffect::new);

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
