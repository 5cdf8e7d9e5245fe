// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Builder-style test of whether one entity may target another.
 */
public class TargetingConditions {
   private final boolean isCombat;
   private double range = -1.0D;
   private boolean checkLineOfSight = true, testInvisible = true;
   @Nullable private Predicate<LivingEntity> selector;

   private TargetingConditions(boolean isCombat) {
      this.isCombat = isCombat;
   }

   public static TargetingConditions m_148352_() { return new TargetingConditions(true); }
   public static TargetingConditions m_148353_() { return new TargetingConditions(false); }

   public TargetingConditions m_26883_(double range) { this.range = range; return this; }
   public TargetingConditions m_26893_() { this.checkLineOfSight = false; return this; }
   public TargetingConditions m_148355_() { this.testInvisible = false; return this; }
   public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) { this.selector = selector; return this; }

   public boolean m_26885_(@Nullable LivingEntity self, LivingEntity target) {
      if (self == target || target.m_5833_() || !target.m_6084_()) return false;
      if (selector != null && !selector.test(target)) return false;
      if (self == null) return !isCombat || target.m_142066_();
      if (isCombat && (!self.m_6779_(target) || self.m_7307_(target))) return false;
      if (range > 0.0D) {
         // Invisible targets count at a flat 0.07 of the range. Minecraft uses a visibility
         // percentage that also weighs armor and mob heads.
         double r = Math.max(range * (testInvisible && target.m_20145_() ? 0.07D : 1.0D), 2.0D);
         if (self.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > r * r) return false;
      }
      return !checkLineOfSight || !(self instanceof Mob mob) || mob.m_21574_().m_148306_(target);
   }
}
