// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Holds the quad size itself, which Minecraft keeps on SingleQuadParticle, this class's parent
 * there.
 */
public abstract class TextureSheetParticle extends Particle {
   protected float f_107663_ = 0.1F * (this.f_107223_.nextFloat() * 0.5F + 0.5F) * 2.0F;
   protected TextureAtlasSprite f_108321_;

   protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
      super(level, x, y, z);
   }

   protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super(level, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   protected void m_108337_(TextureAtlasSprite sprite) {
      this.f_108321_ = sprite;
   }

   public void m_108339_(SpriteSet sprites) {
      this.m_108337_(sprites.m_7102_(this.f_107223_));
   }
}
