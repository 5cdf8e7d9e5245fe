/*
 * Holds the deferred enchantment registry for the warden_and_sculk namespace, with one swift_sneak
 * entry built by SwiftSneakEnchantment's constructor.
 */
package net.renverio.warden_and_sculk.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchants {
	public static final DeferredRegister<Enchantment> ENCHANTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "warden_and_sculk");

	public static final RegistryObject<Enchantment> SWIFT_SNEAK = ENCHANTS.register("swift_sneak", SwiftSneakEnchantment::new);

	/**
	 * Attaching to the bus is what gets the deferred entry registered; until then SWIFT_SNEAK
	 * cannot be resolved.
	 */
	public static void register(IEventBus bus) {
		ENCHANTS.register(bus);
	}

}
