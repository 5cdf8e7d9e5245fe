// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

/**
 * Searches for a matching block on a random cooldown, paths to stand on it, and counts ticks spent
 * away from it or on it.
 */
public abstract class MoveToBlockGoal extends Goal {
   protected final PathfinderMob f_25598_;
   public final double f_25599_;
   protected int f_25600_, f_25601_;
   protected BlockPos f_25602_ = new BlockPos(0, 0, 0);
   private boolean reachedTarget;
   private final int searchRange, verticalSearchRange;

   public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange) { this(mob, speed, searchRange, 1); }

   public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange, int verticalSearchRange) {
      this.f_25598_ = mob;
      this.f_25599_ = speed;
      this.searchRange = searchRange;
      this.verticalSearchRange = verticalSearchRange;
      this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
   }

   protected abstract boolean m_6465_(LevelReader level, BlockPos pos);

   public boolean m_8036_() {
      if (f_25600_ > 0) {
         --f_25600_;
         return false;
      }
      f_25600_ = m_186073_(200 + f_25598_.m_21187_().nextInt(200));
      return m_25626_();
   }

   /**
    * The stay limit is a fixed 1200 here, while Minecraft draws a random one at start.
    */
   public boolean m_8045_() { return f_25601_ >= -1200 && f_25601_ <= 1200 && m_6465_(f_25598_.f_19853_, f_25602_); }
   public boolean m_183429_() { return true; }

   public void m_8056_() {
      m_25624_();
      f_25601_ = 0;
   }

   protected void m_25624_() {
      f_25598_.m_21573_().m_26519_(f_25602_.m_123341_() + 0.5D, f_25602_.m_123342_() + 1, f_25602_.m_123343_() + 0.5D, f_25599_);
   }

   public void m_8037_() {
      BlockPos above = f_25602_.m_7494_();
      double dx = above.m_123341_() + 0.5D - f_25598_.m_20185_(), dy = above.m_123342_() - f_25598_.m_20186_(), dz = above.m_123343_() + 0.5D - f_25598_.m_20189_();
      if (dx * dx + dy * dy + dz * dz > 1.0D) {
         reachedTarget = false;
         ++f_25601_;
         if (f_25601_ % 40 == 0) m_25624_();
      } else {
         reachedTarget = true;
         --f_25601_;
      }
   }

   protected boolean m_25625_() { return reachedTarget; }

   /**
    * Keeps the nearest match in the whole box and skips Minecraft's home restriction check.
    */
   protected boolean m_25626_() {
      BlockPos origin = f_25598_.m_142538_();
      double best = Double.MAX_VALUE;
      BlockPos found = null;
      for (int y = -verticalSearchRange; y <= verticalSearchRange; y++) {
         for (int x = -searchRange; x <= searchRange; x++) {
            for (int z = -searchRange; z <= searchRange; z++) {
               double d = x * x + y * y + z * z;
               if (d >= best) continue;
               BlockPos p = new BlockPos(origin.m_123341_() + x, origin.m_123342_() + y - 1, origin.m_123343_() + z);
               if (m_6465_(f_25598_.f_19853_, p)) {
                  best = d;
                  found = p;
               }
            }
         }
      }
      if (found == null) return false;
      f_25602_ = found;
      return true;
   }
}
