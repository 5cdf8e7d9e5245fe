// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
   private final Direction f_82411_;
   private final BlockPos f_82412_;

   /**
    * The inside flag is dropped here, whereas Minecraft keeps it for its isInside query.
    */
   public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
      super(location);
      this.f_82411_ = direction;
      this.f_82412_ = pos;
   }

   public BlockPos m_82425_() {
      return f_82412_;
   }

   public Direction m_82434_() {
      return f_82411_;
   }

   @Override
   public Type m_6662_() {
      return Type.BLOCK;
   }
}
