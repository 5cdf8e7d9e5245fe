// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ClientLevel extends Level {
   private final Level shown;

   public ClientLevel(Level shown) {
      super(shown.m_46472_(), true);
      this.shown = shown;
   }

   @Override
   public BlockState m_8055_(BlockPos pos) {
      return shown.m_8055_(pos);
   }

   @Override
   public FluidState m_6425_(BlockPos pos) {
      return shown.m_6425_(pos);
   }

   @Override
   public BlockEntity m_7702_(BlockPos pos) {
      return shown.m_7702_(pos);
   }

   @Override
   public long m_46467_() {
      return shown.m_46467_();
   }

   @Override
   public Difficulty m_46791_() {
      return shown.m_46791_();
   }

   @Override
   public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super.m_7106_(options, x, y, z, xSpeed, ySpeed, zSpeed);
      // Hands the particle straight to the engine, skipping the game's route through the level
      // renderer, which can drop particles by the particle setting or by distance.
      Minecraft.m_91087_().f_91061_.m_107370_(options, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
