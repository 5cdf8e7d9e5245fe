/*
 * On every player tick, adds a MULTIPLY_BASE movement-speed modifier while the player is sneaking
 * with swift sneak on the leg slot, and removes it otherwise. The modifier always carries the
 * fixed SNEAK_ID, so the add on one tick and the removal on a later tick refer to the same entry.
 * SNEAK_SPEED_BOOST is shared static state: it is rebuilt on each qualifying tick with the amount
 * for the current enchantment level.
 */
package net.renverio.warden_and_sculk.events;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.enchantment.ModEnchants;

/*M<
This class/file applies the swift sneak enchantment: while the player sneaks wearing leggings with it,
the movement speed gets a boost that grows with the enchantment level.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk", value = Dist.CLIENT)
public class SwiftSneakEvent {

    /**
     * The constant UUID is what links modifiers built on different ticks to one attribute entry.
     */
    public static UUID SNEAK_ID = UUID.fromString("B9766B59-9566-4482-BC1F-2EA2A276D836");
    /**
     * The 0.5 amount is replaced on the first qualifying tick; until then, the removal branch
     * tests against this instance.
     */
    public static AttributeModifier SNEAK_SPEED_BOOST = new AttributeModifier(SNEAK_ID, "Swift sneak boost", 0.5, AttributeModifier.Operation.MULTIPLY_BASE);

    @SubscribeEvent
    public static void playerChangesVelocity(final TickEvent.PlayerTickEvent event) {
        if (event.player != null) {
            Player entity = event.player;
            AttributeInstance speedAttribute = entity.m_21051_(Attributes.f_22279_);
            if (EnchantmentHelper.m_44843_(ModEnchants.SWIFT_SNEAK.get(), entity.m_6844_(EquipmentSlot.LEGS)) >= 1 && entity.m_6047_()) {
                // The boost is 0.35 of the base speed per enchantment level
                int ench = EnchantmentHelper.m_44843_(ModEnchants.SWIFT_SNEAK.get(), entity.m_6844_(EquipmentSlot.LEGS));
                // Level 3 gives 1.05, which under MULTIPLY_BASE adds 105% of the base speed.
                double amount = ench * 0.35;
                SNEAK_SPEED_BOOST = new AttributeModifier(SNEAK_ID, "Swift sneak boost", amount, AttributeModifier.Operation.MULTIPLY_BASE);
                assert speedAttribute != null;
                // The add happens only when the m_22109_ check reports the modifier absent, so an
                // existing entry is not added a second time on consecutive ticks.
                if (!speedAttribute.m_22109_(SNEAK_SPEED_BOOST)) {
                    speedAttribute.m_22118_(SNEAK_SPEED_BOOST);
                }
            } else {
                assert speedAttribute != null;
                // Removal runs when the player is not sneaking or lacks the enchantment, using the
                // last-built SNEAK_SPEED_BOOST, which shares its UUID with every earlier one.
                if (speedAttribute.m_22109_(SNEAK_SPEED_BOOST) && SNEAK_SPEED_BOOST != null) {
                    speedAttribute.m_22130_(SNEAK_SPEED_BOOST);
                }
            }
        }
    }

}
