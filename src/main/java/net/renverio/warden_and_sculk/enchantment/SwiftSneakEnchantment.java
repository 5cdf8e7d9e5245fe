package net.renverio.warden_and_sculk.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * A leggings enchantment with levels 1 to 3; SwiftSneakEvent and PlayerModifiersEvent read the level.
 */
public class SwiftSneakEnchantment extends Enchantment {

	public SwiftSneakEnchantment() {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_LEGS, new EquipmentSlot[]{EquipmentSlot.LEGS});
	}

	@Override
	public int m_6586_() {
		return 3;
	}
}
