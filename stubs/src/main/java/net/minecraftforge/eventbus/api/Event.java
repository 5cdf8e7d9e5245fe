// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.eventbus.api;

public class Event {
   private boolean canceled;
   private EventPriority phase;

   public boolean isCancelable() {
      return getClass().isAnnotationPresent(Cancelable.class);
   }

   public boolean isCanceled() {
      return canceled;
   }

   public void setCanceled(boolean cancel) {
      // Forge throws UnsupportedOperationException here, while this stub throws
      // IllegalStateException.
      if (!isCancelable()) throw new IllegalStateException("Event " + getClass().getName() + " is not cancelable");
      canceled = cancel;
   }

   public EventPriority getPhase() {
      return phase;
   }

   public void setPhase(EventPriority value) {
      phase = value;
   }
}
