// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
   private static Minecraft instance;
   @Nullable
   public Player f_91074_;
   @Nullable
   public ClientLevel f_91073_;
   public final ParticleEngine f_91061_ = new ParticleEngine();

   public Minecraft() {
      instance = this;
   }

   /**
    * Makes an instance on first call, unlike the game, which returns the one made at startup.
    */
   public static Minecraft m_91087_() {
      return instance == null ? new Minecraft() : instance;
   }

   public void m_91156_(@Nullable ClientLevel level) {
      this.f_91073_ = level;
      this.f_91061_.m_107342_(level);
   }
}
