// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
   private final List<Node> nodes;
   private final BlockPos target;
   private final boolean reached;
   private int nextNodeIndex;

   public Path(List<Node> nodes, BlockPos target, boolean reached) {
      this.nodes = nodes;
      this.target = target;
      this.reached = reached;
   }

   public boolean isDone() { return nextNodeIndex >= nodes.size(); }
   public void advance() { ++nextNodeIndex; }
   public Node getNextNode() { return nodes.get(nextNodeIndex); }
   public int getNodeCount() { return nodes.size(); }
   public BlockPos getTarget() { return target; }
   public boolean canReach() { return reached; }
}
