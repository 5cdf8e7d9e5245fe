// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
   public BlockPos(int x, int y, int z) {
      super(x, y, z);
   }

   public BlockPos(double x, double y, double z) {
      super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
   }

   public BlockPos(Vec3i v) {
      this(v.m_123341_(), v.m_123342_(), v.m_123343_());
   }

   /**
    * Builds an eager list of separate positions, where the game's version lazily reuses one
    * mutable position.
    */
   public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
      List<BlockPos> list = new ArrayList<>();
      for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
         for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
            for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
               list.add(new BlockPos(x, y, z));
            }
         }
      }
      return list;
   }

   public BlockPos m_142082_(int dx, int dy, int dz) {
      return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
   }

   public BlockPos m_142022_(double dx, double dy, double dz) {
      return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
   }

   public BlockPos m_7494_() {
      return m_6630_(1);
   }

   public BlockPos m_6630_(int n) {
      return m_142082_(0, n, 0);
   }

   public BlockPos m_7495_() {
      return m_6630_(-1);
   }

   public BlockPos m_142127_() {
      return m_142082_(0, 0, -1);
   }

   public BlockPos m_142128_() {
      return m_142082_(0, 0, 1);
   }

   public BlockPos m_142125_() {
      return m_142082_(-1, 0, 0);
   }

   public BlockPos m_142126_() {
      return m_142082_(1, 0, 0);
   }

   public BlockPos m_142300_(Direction d) {
      return m_142082_(d.m_122429_(), d.m_122430_(), d.m_122431_());
   }

   public BlockPos m_7949_() {
      return this;
   }

   public MutableBlockPos m_122032_() {
      return new MutableBlockPos(x, y, z);
   }

   /**
    * Offsets are inherited here, so a zero offset returns this mutable object, where the game's
    * mutable position returns an immutable copy.
    */
   public static class MutableBlockPos extends BlockPos {
      public MutableBlockPos(int x, int y, int z) {
         super(x, y, z);
      }

      public MutableBlockPos m_122178_(int x, int y, int z) {
         this.x = x;
         this.y = y;
         this.z = z;
         return this;
      }

      public MutableBlockPos m_122190_(Vec3i v) {
         return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_());
      }

      public MutableBlockPos m_122159_(Vec3i v, Direction d) {
         return m_122178_(v.m_123341_() + d.m_122429_(), v.m_123342_() + d.m_122430_(), v.m_123343_() + d.m_122431_());
      }

      public MutableBlockPos m_122173_(Direction d) {
         return m_122159_(this, d);
      }

      @Override
      public BlockPos m_7949_() {
         return new BlockPos(this);
      }
   }
}
