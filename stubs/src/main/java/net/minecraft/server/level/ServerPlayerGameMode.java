// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server.level;

public class ServerPlayerGameMode {
   public static final int SURVIVAL = 0, CREATIVE = 1, ADVENTURE = 2, SPECTATOR = 3;
   protected final ServerPlayer f_9245_;
   private int mode = SURVIVAL;

   public ServerPlayerGameMode(ServerPlayer player) {
      this.f_9245_ = player;
   }

   public int getMode() { return mode; }
   public boolean m_9294_() { return mode == SURVIVAL || mode == ADVENTURE; }
   public boolean m_9295_() { return mode == CREATIVE; }

   public void setMode(int mode) {
      this.mode = mode;
      var a = f_9245_.m_150110_();
      a.f_35937_ = mode == CREATIVE;
      a.f_35934_ = a.f_35936_ = mode == CREATIVE || mode == SPECTATOR;
      if (mode == SPECTATOR) a.f_35935_ = true;
      else if (mode != CREATIVE) a.f_35935_ = false;
   }
}
