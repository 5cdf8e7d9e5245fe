// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

/**
 * Tracks a goal's priority and running state so start and stop fire once per run. Unlike
 * Minecraft's, this class does not extend Goal.
 */
public class WrappedGoal {
   private final Goal goal;
   private final int priority;
   private boolean running;

   public WrappedGoal(int priority, Goal goal) {
      this.priority = priority;
      this.goal = goal;
   }

   public boolean m_26002_(WrappedGoal other) { return goal.m_6767_() && other.priority < priority; }
   public boolean m_7620_() { return running; }
   public int m_26012_() { return priority; }
   public Goal m_26015_() { return goal; }

   public void m_8056_() {
      if (!running) {
         running = true;
         goal.m_8056_();
      }
   }

   public void m_8041_() {
      if (running) {
         running = false;
         goal.m_8041_();
      }
   }
}
