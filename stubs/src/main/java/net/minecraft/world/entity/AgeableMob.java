// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
   protected int f_146733_;

   protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
      super(type, level);
   }

   @Nullable public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);
   public int m_146764_() { return f_146733_; }
   /**
    * Only stores the age; the game also syncs the baby flag and reacts when the age crosses zero.
    */
   public void m_146762_(int age) { f_146733_ = age; }
   public boolean m_6162_() { return f_146733_ < 0; }
   public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); }

   public void m_8107_() {
      super.m_8107_();
      if (m_6084_() && f_146733_ != 0) f_146733_ += f_146733_ < 0 ? 1 : -1;
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128405_("Age", f_146733_);
   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      f_146733_ = tag.m_128451_("Age");
   }
}
