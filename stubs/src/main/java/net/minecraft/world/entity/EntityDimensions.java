// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
   public final float f_20377_;
   public final float f_20378_;
   public final boolean f_20379_;

   public EntityDimensions(float width, float height, boolean fixed) {
      this.f_20377_ = width;
      this.f_20378_ = height;
      this.f_20379_ = fixed;
   }

   public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
   public static EntityDimensions m_20398_(float width, float height) { return new EntityDimensions(width, height, true); }

   public EntityDimensions m_20388_(float f) { return f_20379_ || f == 1.0F ? this : m_20395_(f_20377_ * f, f_20378_ * f); }

   public AABB m_20393_(Vec3 pos) {
      double w = f_20377_ / 2.0F;
      return new AABB(pos.f_82479_ - w, pos.f_82480_, pos.f_82481_ - w, pos.f_82479_ + w, pos.f_82480_ + f_20378_, pos.f_82481_ + w);
   }
}
