// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
   private ItemStack item = ItemStack.f_41583_;
   private int age;
   public final float f_31983_;
   @Nullable private UUID thrower;

   public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
      super(type, level);
      this.f_31983_ = (float) (Math.random() * Math.PI * 2.0D);
   }

   public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
      this(EntityType.f_20461_, level);
      this.m_6034_(x, y, z);
      this.m_19915_(f_19796_.nextFloat() * 360.0F, 0.0F);
      this.m_20334_(f_19796_.nextDouble() * 0.2D - 0.1D, 0.2D, f_19796_.nextDouble() * 0.2D - 0.1D);
      this.item = stack;
   }

   protected void m_8097_() {}

   public ItemStack m_32055_() { return item; }
   public void m_32045_(ItemStack stack) { this.item = stack; }
   @Nullable public UUID m_32056_() { return thrower; }
   public void m_32052_(@Nullable UUID id) { this.thrower = id; }
   public float m_32008_(float partialTicks) { return (age + partialTicks) / 20.0F + f_31983_; }

   public void m_8119_() {
      super.m_8119_();
      Vec3 v = m_20184_();
      if (!m_20068_()) m_20334_(v.f_82479_, v.f_82480_ - 0.04D, v.f_82481_);
      m_6478_(MoverType.SELF, m_20184_());
      // Ground friction is a fixed 0.6 here; Minecraft uses the friction of the block below.
      float f = f_19861_ ? 0.6F * 0.98F : 0.98F;
      m_20256_(m_20184_().m_82542_(f, 0.98D, f));
      if (++age >= 6000 && !f_19853_.f_46443_) m_146870_();
   }

   /**
    * The stack itself is not saved here; Minecraft also writes Item, Health, PickupDelay and
    * Owner.
    */
   protected void m_7380_(CompoundTag tag) {
      tag.m_128376_("Age", (short) age);
      if (thrower != null) tag.m_128359_("Thrower", thrower.toString());
   }

   protected void m_7378_(CompoundTag tag) {
      age = tag.m_128448_("Age");
      if (tag.m_128441_("Thrower")) thrower = UUID.fromString(tag.m_128461_("Thrower"));
   }
}
