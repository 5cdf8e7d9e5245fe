// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public abstract class Animal extends AgeableMob {
   protected Animal(EntityType<? extends Animal> type, Level level) {
      super(type, level);
   }

   /** Two animals in love make a child: Forge's baby event may swap or cancel it; then it is added as a baby, with experience. */
   public void m_27563_(ServerLevel level, Animal partner) {
      BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, partner, null, m_142606_(level, partner));
      boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
      Mob child = event.getChild();
      if (cancelled || child == null) return;
      m_146762_(6000);
      partner.m_146762_(6000);
      if (child instanceof AgeableMob young) young.m_6863_(true);
      child.m_6034_(m_20185_(), m_20186_(), m_20189_());
      child.m_146867_();
      level.m_7967_(child);
      level.m_7605_(this, (byte) 18);
      level.m_7967_(new ExperienceOrb(level, m_20185_(), m_20186_(), m_20189_(), f_19796_.nextInt(7) + 1));
   }
}
