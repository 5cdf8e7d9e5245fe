// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;

public class ForgeEventFactory {
   public static boolean getMobGriefingEvent(Level level, Entity entity) {
      // Only the mobGriefing game rule is read and the entity is ignored, whereas Forge first
      // posts an event that may allow or deny griefing.
      return level.m_46469_().m_46207_(GameRules.f_46132_);
   }

   public static boolean onEntityDestroyBlock(LivingEntity entity, BlockPos pos, BlockState state) {
      return !MinecraftForge.EVENT_BUS.post(new LivingDestroyBlockEvent(entity, pos, state));
   }

   public static BlockState fireFluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) {
      BlockEvent.FluidPlaceBlockEvent event = new BlockEvent.FluidPlaceBlockEvent(level, pos, liquidPos, state);
      MinecraftForge.EVENT_BUS.post(event);
      return event.getNewState();
   }

   public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
      return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, ray));
   }
}
