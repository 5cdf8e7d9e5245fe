// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    @Nullable
    protected final CreativeModeTab f_41377_;
    private final Rarity f_41372_;
    private final int f_41370_;
    private final int f_41371_;

    public Item(Properties properties) {
        this.f_41377_ = properties.category;
        this.f_41372_ = properties.rarity;
        this.f_41370_ = properties.maxStackSize;
        this.f_41371_ = properties.maxDamage;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return f_41370_;
    }

    public int m_41462_() {
        return f_41371_;
    }

    public Rarity m_41460_(ItemStack stack) {
        return f_41372_;
    }

    @Nullable
    public CreativeModeTab m_41471_() {
        return f_41377_;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** Right-click in the air: an item with a use animation starts being used (a shield is raised). */
    public InteractionResult m_7203_(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        // Any item with a use animation starts being used here; Minecraft's base Item does so only
        // for food, leaves shields to their own override, and returns an InteractionResultHolder.
        if (m_6164_(player.m_21120_(hand)) == UseAnim.NONE) return InteractionResult.PASS;
        player.m_6672_(hand);
        return InteractionResult.CONSUME;
    }

    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (f_41377_ != null && (tab == CreativeModeTab.f_40754_ || tab == f_41377_)) items.add(new ItemStack(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        @Nullable
        CreativeModeTab category;
        Rarity rarity = Rarity.COMMON;

        int maxDamage;

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /**
         * There is no check against durability; Minecraft throws when a damageable item is given a
         * stack size.
         */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41491_(@Nullable CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
