// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
   protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
      super(type, level);
   }

   public float m_21692_(BlockPos pos) { return m_5610_(pos, f_19853_); }
   public float m_5610_(BlockPos pos, LevelReader level) { return 0.0F; }
}
