// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathFinder {
   private static final int[][] DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
   private final NodeEvaluator nodeEvaluator;
   private final int maxVisitedNodes;

   public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
      this.nodeEvaluator = nodeEvaluator;
      this.maxVisitedNodes = maxVisitedNodes;
   }

   private double h(Node n, Set<BlockPos> targets) {
      double best = Double.MAX_VALUE;
      for (BlockPos t : targets) best = Math.min(best, Math.sqrt(n.distSqr(t)));
      return best;
   }

   @Nullable
   public Path findPath(Level level, Mob mob, Set<BlockPos> targets, float maxRange, int accuracy) {
      if (targets.isEmpty()) return null;
      nodeEvaluator.prepare(level, mob);
      BlockPos s = mob.m_142538_();
      Node start = new Node(s.m_123341_(), s.m_123342_(), s.m_123343_());
      start.f = (float) h(start, targets);
      Map<Long, Node> seen = new HashMap<>();
      seen.put(start.key(), start);
      PriorityQueue<Node> open = new PriorityQueue<>(Comparator.comparingDouble(n -> n.f));
      open.add(start);
      Node best = start;
      boolean reached = false;
      int visited = 0;
      int up = mob.f_19793_ >= 1.0F ? (int) mob.f_19793_ : 1;
      while (!open.isEmpty() && visited++ < maxVisitedNodes) {
         Node cur = open.poll();
         double hd = h(cur, targets);
         if (hd < h(best, targets)) best = cur;
         if (hd <= accuracy) {
            best = cur;
            reached = true;
            break;
         }
         // Neighbours come from this fixed four-direction step search, whereas in Minecraft the
         // node evaluator supplies them.
         for (int[] d : DIRS) {
            for (int dy = up; dy >= -3; dy--) {
               int x = cur.f_77271_ + d[0], y = cur.f_77272_ + dy, z = cur.f_77273_ + d[1];
               BlockPathTypes type = nodeEvaluator.getBlockPathType(x, y, z);
               if (type == BlockPathTypes.OPEN || type == BlockPathTypes.BLOCKED) continue;
               float malus = mob.m_21439_(type);
               if (malus < 0.0F) break;
               Node n = new Node(x, y, z);
               if (Math.sqrt(n.distSqr(s)) > maxRange) break;
               float g = cur.g + 1.0F + Math.abs(dy) * 0.5F + malus;
               Node old = seen.get(n.key());
               if (old == null || g < old.g) {
                  n.g = g;
                  n.f = g + (float) h(n, targets);
                  n.cameFrom = cur;
                  seen.put(n.key(), n);
                  open.add(n);
               }
               break;
            }
         }
      }
      List<Node> nodes = new ArrayList<>();
      // The start node is left out, whereas Minecraft's path begins with the node the mob stands
      // on.
      for (Node n = best; n != null && n != start; n = n.cameFrom) nodes.add(n);
      Collections.reverse(nodes);
      // The target is whichever position the set yields first, not the reached or nearest one that
      // Minecraft picks.
      BlockPos target = targets.iterator().next();
      return new Path(nodes, target, reached);
   }
}
