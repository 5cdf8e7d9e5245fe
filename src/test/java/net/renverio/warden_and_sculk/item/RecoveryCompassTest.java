/*
 * Checks the recovery compass. On each inventory tick the compass copies the holder's
 * PlayerVariables death position and dimension into its tag. Its "angle" item property, read on
 * the client player as a renderer would, points toward that death when it is in the same
 * dimension. The needle spins when the death is in another dimension, when the player stands on
 * the death point, or when the holder has no PlayerVariables, and then a seed-dependent offset
 * appears. markDeath and restore set up and undo the shared death point, floor block, hand and
 * heading.
 */
package net.renverio.warden_and_sculk.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.renverio.warden_and_sculk.init.CustomVariables;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J16: the recovery compass records the last death and its needle points there. */
class RecoveryCompassTest {
    private static final GameHost host = GameHost.boot();
    /**
     * A fixed death point far from other tests, one block up so a floor can sit under it.
     */
    static final BlockPos DEATH = new BlockPos(5040, 1, 0);

    static CustomVariables.PlayerVariables vars(Entity e) {
        // Gives null when the entity has no PlayerVariables.
        return e.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    /**
     * The tick lets the inventory tick write the tags, and the same stack is returned so its tag
     * can be read.
     */
    private static ItemStack hold() {
        ItemStack compass = new ItemStack(ModItems.RECOVERY_COMPASS.get());
        host.player.m_8061_(EquipmentSlot.MAINHAND, compass);
        host.tick(1);
        return compass;
    }

    private static float angle(ItemStack stack, LivingEntity holder, int seed) {
        // Reads the "angle" item property registered for the compass, the value a renderer would
        // use for the needle.
        return ItemProperties.m_117829_(ModItems.RECOVERY_COMPASS.get(), new ResourceLocation("angle")).m_141951_(stack, null, holder, seed);
    }

    /** Turns the player to a heading and lets the needle settle, reading it once a tick as the renderer would. */
    private static float settle(float yaw) {
        host.player.m_146922_(yaw);
        float a = 0;
        // Sixty ticks let the needle settle, and only the last reading is returned.
        for (int i = 0; i < 60; i++) {
            host.tick(1);
            LivingEntity local = host.minecraft.f_91074_;
            a = angle(local.m_6844_(EquipmentSlot.MAINHAND), local, 0);
        }
        return a;
    }

    /**
     * Distance between two angles on a circle of length 1: for 0.98 and 0.01, d = 0.97 and the
     * result is min(0.97, 0.03) = 0.03.
     */
    static double off(double a, double b) {
        double d = Math.abs(a - b) % 1;
        return Math.min(d, 1 - d);
    }

    private static void markDeath() {
        CustomVariables.PlayerVariables v = vars(host.player);
        // The centre of the block column at DEATH, in the overworld key's string form.
        v.dX = DEATH.m_123341_() + 0.5; v.dY = 1; v.dZ = 0.5; v.dimension = Level.f_46428_.toString();
        // Sends the values to the client player, whose copy is what the needle reads.
        v.syncPlayerVariables(host.player);
    }

    private static void floor(boolean on) {
        // Flag 2 on the block update.
        host.level.m_7731_(DEATH.m_7495_(), (on ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_(), 2);
    }

    private static void restore() {
        host.player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        host.player.m_146922_(0);
        host.player.m_6034_(0.5, 1, 0.5);
        floor(false);
        host.tick(1);
    }

    @Test
    void aPlayerWhoDiedAndRespawnedHoldsACompassMarkedWithTheDeath() {
        floor(true);
        try {
            // Dies on the floor block so the death is recorded at DEATH.
            host.player.m_6034_(DEATH.m_123341_() + 0.5, 1, 0.5);
            host.tick(1);
            host.player.m_6469_(DamageSource.f_19307_, 1000);
            host.tick(20);
            host.respawn();
            CompoundTag tag = hold().m_41783_();
            assertEquals(DEATH, NbtUtils.m_129239_(tag.m_128469_("LastDeathPos")));
            assertEquals("ResourceKey[minecraft:dimension / minecraft:overworld]", tag.m_128461_("OnDeathDimension"));
            assertTrue(tag.m_128471_("RecoveryTracked"));
            // The death reached the client player's PlayerVariables as well.
            assertEquals(DEATH.m_123341_() + 0.5, vars(host.minecraft.f_91074_).dX);
            assertTrue(off(settle(-90), 0) < 0.01, "facing the death point, the needle points ahead");
        } finally {
            restore();
        }
    }

    @Test
    void theNeedleTurnsWithTheHeadingAndSpinsWithoutADeathInThisDimension() {
        ItemFrame frame = EntityType.f_20462_.m_20615_(host.level);
        ItemEntity item = new ItemEntity(host.level, 5000.5, 1, 0.5, ItemStack.f_41583_);
        try {
            markDeath();
            hold();
            // Each pair is a yaw and the expected settled angle. Every quarter turn from -90
            // lowers the angle by 0.25, wrapping modulo 1.
            float[][] headings = {{-90, 0}, {0, 0.75F}, {90, 0.5F}, {180, 0.25F}};
            for (float[] h : headings) assertTrue(off(settle(h[0]), h[1]) < 0.01, "heading " + h[0]);
            // Only the spinning needle is offset by the seed.
            float seedOffset = 1327217883 / 2.14748365E9F;
            // A death in another dimension makes the needle spin.
            vars(host.player).dimension = "ResourceKey[minecraft:dimension / minecraft:the_nether]";
            vars(host.player).syncPlayerVariables(host.player);
            host.tick(1);
            LivingEntity local = host.minecraft.f_91074_;
            ItemStack held = local.m_6844_(EquipmentSlot.MAINHAND);
            // Seeds 1 and 0 differ by the seed offset, so the needle is spinning and not pointing.
            assertTrue(off(angle(held, local, 1) - angle(held, local, 0), seedOffset) < 1e-4, "a death in another dimension");
            // Without PlayerVariables of their own, a frame and a dropped item know no death.
            frame.m_6034_(5000.5, 1, 0.5);
            item.m_20242_(true);
            item.m_20334_(0, 0, 0);
            host.level.m_7967_(frame);
            host.level.m_7967_(item);
            host.tick(1);
            ItemStack stack = new ItemStack(ModItems.RECOVERY_COMPASS.get());
            // Client copies of a frame and a dropped item, neither of which has PlayerVariables,
            // each hold the same stack in turn.
            for (Entity holder : new Entity[] {host.clientCopy(frame), host.clientCopy(item)}) {
                stack.m_41636_(holder);
                assertTrue(off(angle(stack, null, 1) - angle(stack, null, 0), seedOffset) < 1e-4);
            }
        } finally {
            frame.m_146870_();
            item.m_146870_();
            restore();
        }
    }

    @Test
    void onTheDeathPointTheNeedleSpinsOffsetByTheSeed() {
        floor(true);
        try {
            markDeath();
            hold();
            // Standing on the death point itself.
            host.player.m_6034_(DEATH.m_123341_() + 0.5, 1, 0.5);
            Set<Float> seen = new HashSet<>();
            for (int i = 0; i < 20; i++) {
                host.tick(1);
                LivingEntity local = host.minecraft.f_91074_;
                ItemStack stack = local.m_6844_(EquipmentSlot.MAINHAND);
                float a0 = angle(stack, local, 0), a1 = angle(stack, local, 1);
                seen.add(a0);
                // At every tick the seed offset separates the two readings.
                assertTrue(off(a1 - a0, 1327217883 / 2.14748365E9F) < 1e-4);
            }
            // More than 15 distinct angles in 20 ticks.
            assertTrue(seen.size() > 15, "the needle spins");
        } finally {
            restore();
        }
    }

    @Test
    void theTagsFollowThePlayerVariablesOnEveryInventoryTick() {
        try {
            CustomVariables.PlayerVariables v = vars(host.player);
            // Coordinates round down to the block: -0.5 gives -1, 70.9 gives 70 and 12.2 gives 12.
            v.dX = -0.5; v.dY = 70.9; v.dZ = 12.2; v.dimension = "";
            ItemStack compass = hold();
            CompoundTag tag = compass.m_41783_();
            assertEquals(new BlockPos(-1, 70, 12), NbtUtils.m_129239_(tag.m_128469_("LastDeathPos")));
            assertEquals("", tag.m_128461_("OnDeathDimension"));
            assertTrue(RecoveryCompass.canLocateLastDeath(compass));
            // One tick later the same tag object holds the new X, so the tag is updated in place.
            v.dX = 5001;
            v.dimension = Level.f_46428_.toString();
            host.tick(1);
            assertEquals(5001, tag.m_128469_("LastDeathPos").m_128451_("X"));
            // The stored string is the key's toString, not an id, so it does not parse back into a key.
            assertTrue(RecoveryCompass.getLastDeathDimension(tag).isEmpty());
        } finally {
            restore();
        }
    }
}
