// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps progress in memory; Minecraft also saves it and grants rewards when an advancement
 * completes.
 */
public class PlayerAdvancements {
   private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
   private final ServerPlayer player;

   public PlayerAdvancements(ServerPlayer player) {
      this.player = player;
   }

   public AdvancementProgress m_135996_(Advancement advancement) {
      return progress.computeIfAbsent(advancement, a -> {
         AdvancementProgress p = new AdvancementProgress();
         p.m_8198_(a);
         return p;
      });
   }

   public boolean m_135988_(Advancement advancement, String criterion) {
      return m_135996_(advancement).m_8196_(criterion);
   }

   public ServerPlayer getPlayer() { return player; }
}
