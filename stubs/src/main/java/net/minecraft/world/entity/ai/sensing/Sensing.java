// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Caches per id a sight test that samples quarter-block steps out to 128 blocks; Minecraft
 * raycasts block collision shapes.
 */
public class Sensing {
   private final Mob mob;
   private final Map<Integer, Boolean> seen = new HashMap<>();

   public Sensing(Mob mob) {
      this.mob = mob;
   }

   public void m_26789_() { seen.clear(); }

   public boolean m_148306_(Entity target) {
      return seen.computeIfAbsent(target.m_142049_(), id -> clear(mob.m_146892_(), target.m_146892_()));
   }

   private boolean clear(Vec3 from, Vec3 to) {
      Vec3 d = to.m_82546_(from);
      double len = d.m_82553_();
      if (len > 128.0D) return false;
      int steps = (int) (len * 4.0D) + 1;
      for (int i = 1; i < steps; i++) {
         Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
         BlockState s = mob.f_19853_.m_8055_(new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_));
         if (!s.m_60795_() && s.m_60819_().m_76178_()) return false;
      }
      return true;
   }
}
