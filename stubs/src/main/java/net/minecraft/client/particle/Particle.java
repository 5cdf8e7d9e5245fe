// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
   protected final ClientLevel f_107208_;
   protected double f_107209_;
   protected double f_107210_;
   protected double f_107211_;
   protected double f_107212_;
   protected double f_107213_;
   protected double f_107214_;
   protected double f_107215_;
   protected double f_107216_;
   protected double f_107217_;
   protected boolean f_107218_;
   protected boolean f_107219_ = true;
   protected boolean f_107220_;
   protected float f_107221_ = 0.6F;
   protected float f_107222_ = 1.8F;
   protected final Random f_107223_ = new Random();
   protected int f_107224_;
   protected int f_107225_;
   protected float f_107226_;
   protected float f_107227_ = 1.0F;
   protected float f_107228_ = 1.0F;
   protected float f_107229_ = 1.0F;
   protected float f_107230_ = 1.0F;
   protected float f_107231_;
   protected float f_107204_;
   protected float f_172258_ = 0.98F;

   protected Particle(ClientLevel level, double x, double y, double z) {
      this.f_107208_ = level;
      this.m_107250_(0.2F, 0.2F);
      this.m_107264_(x, y, z);
      this.f_107209_ = x;
      this.f_107210_ = y;
      this.f_107211_ = z;
      this.f_107225_ = (int) (4.0F / (this.f_107223_.nextFloat() * 0.9F + 0.1F));
   }

   public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      this(level, x, y, z);
      this.f_107215_ = xSpeed + (Math.random() * 2.0D - 1.0D) * 0.4D;
      this.f_107216_ = ySpeed + (Math.random() * 2.0D - 1.0D) * 0.4D;
      this.f_107217_ = zSpeed + (Math.random() * 2.0D - 1.0D) * 0.4D;
      double speed = (Math.random() + Math.random() + 1.0D) * 0.15D;
      double len = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
      this.f_107215_ = f_107215_ / len * speed * 0.4D;
      this.f_107216_ = f_107216_ / len * speed * 0.4D + 0.1D;
      this.f_107217_ = f_107217_ / len * speed * 0.4D;
   }

   public void m_5989_() {
      this.f_107209_ = this.f_107212_;
      this.f_107210_ = this.f_107213_;
      this.f_107211_ = this.f_107214_;
      if (this.f_107224_++ >= this.f_107225_) {
         this.m_107274_();
      } else {
         this.f_107216_ -= 0.04D * (double) this.f_107226_;
         this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
         this.f_107215_ *= this.f_172258_;
         this.f_107216_ *= this.f_172258_;
         this.f_107217_ *= this.f_172258_;
         if (this.f_107218_) {
            this.f_107215_ *= 0.7D;
            this.f_107217_ *= 0.7D;
         }
      }
   }

   public void m_6257_(double dx, double dy, double dz) {
      // Moves without collision, unlike the game, which clips movement against blocks when physics
      // is on, sets the on-ground flag and stops blocked motion; here that flag stays false unless
      // a subclass sets it.
      this.m_107264_(this.f_107212_ + dx, this.f_107213_ + dy, this.f_107214_ + dz);
   }

   public void m_107264_(double x, double y, double z) {
      this.f_107212_ = x;
      this.f_107213_ = y;
      this.f_107214_ = z;
   }

   protected void m_107250_(float width, float height) {
      this.f_107221_ = width;
      this.f_107222_ = height;
   }

   public void m_107274_() {
      this.f_107220_ = true;
   }

   public boolean m_107276_() {
      return !this.f_107220_;
   }

   public abstract ParticleRenderType m_7556_();

   protected int m_6355_(float partialTick) {
      // Always 0 here, while the game returns the packed light at the particle's block when that
      // chunk is loaded.
      return 0;
   }
}
