/*
 * Checks that leggings carrying the mod's swift sneak enchantment raise a sneaking player's
 * movement speed and narrow the field of view. wear equips fresh leggings at a given level, a tick
 * lets the event apply the change, and the tests read the speed attribute on both the server
 * player and the client player. restore takes the leggings off, stands the player up and removes
 * the SNEAK_ID modifier from both players, so every test starts unboosted.
 */
package net.renverio.warden_and_sculk.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.renverio.warden_and_sculk.enchantment.ModEnchants;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J15: swift sneak leggings speed up a sneaking player and narrow its field of view. */
class SwiftSneakTest {
    private static final GameHost host = GameHost.boot();

    private static void wear(int level) {
        ItemStack legs = new ItemStack(Items.f_42574_);
        // Level 0 leaves the leggings without the enchantment, which is how the field-of-view test
        // covers no enchantment at all.
        if (level > 0) legs.m_41663_(ModEnchants.SWIFT_SNEAK.get(), level);
        host.player.m_8061_(EquipmentSlot.LEGS, legs);
    }

    private static AttributeInstance speed(LivingEntity entity) {
        return entity.m_21051_(Attributes.f_22279_);
    }

    private static void restore() {
        host.player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        host.player.m_20260_(false);
        host.tick(1);
        // Removed by id from both players even when the event has already dropped it, so a failed
        // test leaves no boost behind.
        speed(host.player).m_22120_(SwiftSneakEvent.SNEAK_ID);
        speed(host.minecraft.f_91074_).m_22120_(SwiftSneakEvent.SNEAK_ID);
    }

    @Test
    void sneakingInSwiftSneakThreeLeggingsSpeedsUpAndNarrowsTheView() {
        try {
            wear(3);
            host.player.m_20260_(true);
            host.tick(1);
            for (LivingEntity player : new LivingEntity[] {host.player, host.minecraft.f_91074_})
                assertEquals(speed(player).m_22115_() * (1.0D + 3 * 0.35D), speed(player).m_22135_(), 1e-9);
            // 70 × 0.8 gives about 56.
            assertEquals(70.0D * 0.8F, host.fieldOfView.getFOV(), 1e-9);
        } finally {
            restore();
        }
    }

    @Test
    void boostIsAddedOnceAndRemovedOnStandingUpOrTakingTheLeggingsOff() {
        AttributeInstance speed = speed(host.player);
        // boosted adds one level's share to the current value: before + base × 0.35.
        double before = speed.m_22135_(), boosted = before + speed.m_22115_() * 0.35D;
        try {
            wear(1);
            host.player.m_20260_(true);
            // Three sneaking ticks still give one level's boost, so the modifier is added once and
            // not once per tick.
            host.tick(3);
            assertEquals(boosted, speed.m_22135_(), 1e-9);
            host.player.m_20260_(false);
            host.tick(1);
            assertEquals(before, speed.m_22135_(), 1e-9);
            host.player.m_20260_(true);
            host.tick(2);
            assertEquals(boosted, speed.m_22135_(), 1e-9);
            host.player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            host.tick(1);
            assertEquals(before, speed.m_22135_(), 1e-9);
            // The modifier is taken off entirely, not set to zero.
            assertNull(speed.m_22111_(SwiftSneakEvent.SNEAK_ID));
        } finally {
            restore();
        }
    }

    @Test
    void sneakingNarrowsTheViewByLevelAndStandingRestoresIt() {
        // Levels 0 and 1 keep 70, level 2 gives about 64.4, and levels 3 and 4 both give about 56,
        // so the narrowing stops growing after level 3.
        double[] fov = {70.0D, 70.0D, 70.0D * 0.92F, 70.0D * 0.8F, 70.0D * 0.8F};
        try {
            host.player.m_20260_(true);
            for (int level = 0; level < fov.length; level++) {
                // The player stays sneaking while the leggings are swapped, so each reading
                // reflects only the new level.
                wear(level);
                host.tick(1);
                assertEquals(fov[level], host.fieldOfView.getFOV(), 1e-9, "level " + level);
            }
            host.player.m_20260_(false);
            host.tick(1);
            assertEquals(70.0D, host.fieldOfView.getFOV(), 1e-9);
        } finally {
            restore();
        }
    }
}
