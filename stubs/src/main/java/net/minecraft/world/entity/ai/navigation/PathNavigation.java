// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.navigation;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;

/**
 * Plans paths within follow range plus 8 or 16 blocks, keeps one path and speed, and each tick
 * passes the next node to the move control.
 */
public abstract class PathNavigation {
   protected final Mob f_26494_;
   protected final Level f_26495_;
   @Nullable protected Path f_26496_;
   protected double f_26497_;
   protected NodeEvaluator f_26508_;
   private final PathFinder pathFinder;

   public PathNavigation(Mob mob, Level level) {
      this.f_26494_ = mob;
      this.f_26495_ = level;
      double range = mob.m_21204_().m_22171_(Attributes.f_22277_) ? mob.m_21133_(Attributes.f_22277_) : 16.0D;
      this.pathFinder = this.m_5532_((int) Math.floor(range * 16.0D));
   }

   protected abstract PathFinder m_5532_(int maxVisitedNodes);

   public void m_7008_(boolean canFloat) { f_26508_.setCanFloat(canFloat); }
   public void m_26573_() { f_26496_ = null; }
   public boolean m_26571_() { return f_26496_ == null || f_26496_.isDone(); }
   public boolean m_26572_() { return !m_26571_(); }
   @Nullable public Path m_26570_() { return f_26496_; }

   @Nullable
   public Path m_26548_(Set<BlockPos> targets, int accuracy) { return createPath(targets, 8, accuracy); }
   @Nullable
   public Path m_7864_(BlockPos pos, int accuracy) { return createPath(Set.of(pos), 8, accuracy); }
   @Nullable
   public Path m_6570_(Entity entity, int accuracy) { return createPath(Set.of(entity.m_142538_()), 16, accuracy); }

   @Nullable
   protected Path createPath(Set<BlockPos> targets, int extraRange, int accuracy) {
      if (targets.isEmpty()) return null;
      double range = f_26494_.m_21204_().m_22171_(Attributes.f_22277_) ? f_26494_.m_21133_(Attributes.f_22277_) : 16.0D;
      return pathFinder.findPath(f_26495_, f_26494_, targets, (float) range + extraRange, accuracy);
   }

   public boolean m_26519_(double x, double y, double z, double speed) { return m_26536_(m_7864_(new BlockPos(x, y, z), 1), speed); }
   public boolean m_5624_(Entity entity, double speed) { return m_26536_(m_6570_(entity, 1), speed); }

   public boolean m_26536_(@Nullable Path path, double speed) {
      if (path == null || path.getNodeCount() == 0) {
         f_26496_ = null;
         return false;
      }
      f_26496_ = path;
      f_26497_ = speed;
      return true;
   }

   public void m_7638_() {
      if (m_26571_()) return;
      Node next = f_26496_.getNextNode();
      double dx = next.f_77271_ + 0.5D - f_26494_.m_20185_(), dz = next.f_77273_ + 0.5D - f_26494_.m_20189_();
      double dy = next.f_77272_ - f_26494_.m_20186_();
      double reach = Math.max(0.5D, f_26494_.m_20205_() / 2.0D);
      // Steps on only when a node is reached. Minecraft's tick also detects a stuck mob.
      if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.0D) {
         f_26496_.advance();
         if (m_26571_()) return;
         next = f_26496_.getNextNode();
      }
      f_26494_.m_21566_().m_6849_(next.f_77271_ + 0.5D, next.f_77272_, next.f_77273_ + 0.5D, f_26497_);
   }

   protected boolean m_7367_(BlockPathTypes type) {
      return type != BlockPathTypes.WATER && type != BlockPathTypes.LAVA && type != BlockPathTypes.OPEN;
   }

   /**
    * Any non-air, fluid-free block below passes, while Minecraft requires one that renders as
    * solid.
    */
   public boolean m_6342_(BlockPos pos) {
      BlockState below = f_26495_.m_8055_(pos.m_7495_());
      return !below.m_60795_() && below.m_60819_().m_76178_();
   }
}
