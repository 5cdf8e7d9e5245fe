/*
 * Holds the deferred register through which the ancient city structure type is added to the
 * structure feature registry under this mod's namespace. The entry is filled only after register
 * attaches it to an event bus and registration runs.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.structures;

import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * another part of mod loading for the {@link AncientCity}
 */
public class ModStructures {
    public static final DeferredRegister<StructureFeature<?>> DEFERRED_REGISTRY_STRUCTURE =
            DeferredRegister.create(ForgeRegistries.STRUCTURE_FEATURES, "warden_and_sculk");
    /**
     * registered as a {@link StructureFeature}
     * @see AncientCity for construction
     */
    public static final RegistryObject<StructureFeature<?>> ANCIENT_CITY =
            DEFERRED_REGISTRY_STRUCTURE.register("ancient_city", AncientCity::new);
    /**
     * Must be called with the mod event bus during setup; otherwise ANCIENT_CITY never receives
     * its value.
     */
    public static void register(IEventBus eventBus) { DEFERRED_REGISTRY_STRUCTURE.register(eventBus); }
}
