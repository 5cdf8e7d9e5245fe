// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        String id = String.valueOf(Registry.f_122825_.m_7981_(enchantment));
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = (CompoundTag) list.get(i);
            // Compares ids as text, where Minecraft parses the stored id into a ResourceLocation
            // first.
            if (id.equals(entry.m_128461_("id"))) return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
        }
        return 0;
    }
}
