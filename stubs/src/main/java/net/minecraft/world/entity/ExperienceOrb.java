// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
   private int value;
   private int age;

   public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
      super(type, level);
   }

   public ExperienceOrb(Level level, double x, double y, double z, int value) {
      this(EntityType.f_20570_, level);
      this.m_6034_(x, y, z);
      this.m_19915_(f_19796_.nextFloat() * 360.0F, 0.0F);
      this.m_20334_((f_19796_.nextDouble() * 0.2D - 0.1D) * 2.0D, f_19796_.nextDouble() * 0.2D * 2.0D, (f_19796_.nextDouble() * 0.2D - 0.1D) * 2.0D);
      this.value = value;
   }

   /**
    * Each piece always becomes a new orb here; the game first tries to merge into a nearby orb.
    */
   public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
      while (amount > 0) {
         int v = m_20782_(amount);
         amount -= v;
         level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, v));
      }
   }

   public static int m_20782_(int amount) {
      int[] steps = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
      for (int s : steps) if (amount >= s) return s;
      return 1;
   }

   public int m_20801_() { return value; }

   protected void m_8097_() {}

   /**
    * Orbs here only fall and slide, never drifting toward a nearby player as in the game.
    */
   public void m_8119_() {
      super.m_8119_();
      Vec3 v = m_20184_();
      m_20334_(v.f_82479_, v.f_82480_ - 0.03D, v.f_82481_);
      m_6478_(MoverType.SELF, m_20184_());
      float f = f_19861_ ? 0.6F * 0.98F : 0.98F;
      m_20256_(m_20184_().m_82542_(f, 0.98D, f));
      if (++age >= 6000) m_146870_();
   }

   protected void m_7380_(CompoundTag tag) {
      tag.m_128376_("Age", (short) age);
      tag.m_128376_("Value", (short) value);
   }

   protected void m_7378_(CompoundTag tag) {
      age = tag.m_128448_("Age");
      value = tag.m_128448_("Value");
   }
}
