// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/**
 * Built from a server, level and position alone, unlike Minecraft's player, which also needs a
 * game profile.
 */
public class ServerPlayer extends Player {
   public final MinecraftServer f_8924_;
   public final ServerPlayerGameMode f_8941_;
   private final PlayerAdvancements advancements;

   public ServerPlayer(MinecraftServer server, ServerLevel level, BlockPos pos) {
      super(level, pos, 0.0F);
      this.f_8924_ = server;
      this.f_8941_ = new ServerPlayerGameMode(this);
      this.advancements = new PlayerAdvancements(this);
   }

   public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }
   public PlayerAdvancements m_8960_() { return advancements; }
   public boolean m_7500_() { return f_8941_.m_9295_(); }
   public boolean m_5833_() { return f_8941_.getMode() == ServerPlayerGameMode.SPECTATOR; }
}
