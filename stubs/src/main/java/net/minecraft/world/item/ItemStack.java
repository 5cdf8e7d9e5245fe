// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    @Nullable
    private final Item f_41589_;
    private int f_41587_;
    @Nullable
    private CompoundTag f_41590_;
    @Nullable
    private Entity f_41592_;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.f_41589_ = item == null ? null : item.m_5456_();
        this.f_41587_ = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || f_41589_ == null || f_41589_ == Items.f_41852_ || f_41587_ <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : f_41589_;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(f_41589_, f_41587_);
        if (f_41590_ != null) copy.f_41590_ = f_41590_.m_6426_();
        return copy;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : f_41587_;
    }

    public void m_41764_(int count) {
        this.f_41587_ = count;
    }

    public void m_41774_(int amount) {
        this.f_41587_ -= amount;
    }

    public int m_41773_() {
        return f_41590_ == null ? 0 : f_41590_.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** Wears a damageable item (not in creative); once worn out it breaks: onBroken runs and the stack shrinks. */
    public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || m_41619_() || f_41589_.m_41462_() <= 0 || entity instanceof net.minecraft.world.entity.player.Player p && p.m_7500_()) return;
        // Unbreaking and the Unbreakable tag are ignored here; in Minecraft either may cancel the
        // wear.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= f_41589_.m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    @Nullable
    public CompoundTag m_41783_() {
        return f_41590_;
    }

    public CompoundTag m_41784_() {
        if (f_41590_ == null) f_41590_ = new CompoundTag();
        return f_41590_;
    }

    public ListTag m_41785_() {
        return f_41590_ != null ? f_41590_.m_128437_("Enchantments", 10) : new ListTag();
    }

    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag tag = m_41784_();
        if (!tag.m_128425_("Enchantments", 9)) tag.m_128365_("Enchantments", new ListTag());
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(Registry.f_122825_.m_7981_(enchantment)));
        entry.m_128376_("lvl", (short) level);
        tag.m_128437_("Enchantments", 10).add(entry);
    }

    @Nullable
    public Entity m_41609_() {
        // Returned even for an empty stack here; Minecraft gives null then.
        return f_41592_;
    }

    public void m_41636_(@Nullable Entity entity) {
        this.f_41592_ = entity;
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) f_41589_.m_6883_(this, level, entity, slot, selected);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
