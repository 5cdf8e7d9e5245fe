// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Starts and stops goals by priority and shared flags, then ticks the running ones. It lacks
 * Minecraft's goal removal and disabled flags.
 */
public class GoalSelector {
   private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
   private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

   public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

   public void m_25373_() {
      for (WrappedGoal w : availableGoals) if (w.m_7620_() && !w.m_26015_().m_8045_()) w.m_8041_();
      lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
      for (WrappedGoal w : availableGoals) {
         if (w.m_7620_()) continue;
         boolean free = true;
         for (Goal.Flag f : w.m_26015_().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && !holder.m_26002_(w)) free = false;
         }
         if (!free || !w.m_26015_().m_8036_()) continue;
         for (Goal.Flag f : w.m_26015_().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null) holder.m_8041_();
            lockedFlags.put(f, w);
         }
         w.m_8056_();
      }
      m_186081_(true);
   }

   public void m_186081_(boolean all) {
      for (WrappedGoal w : availableGoals) {
         if (w.m_7620_() && (all || w.m_26015_().m_183429_())) w.m_26015_().m_8037_();
      }
   }

   public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }
}
