// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.particle;

public interface ParticleRenderType {
   ParticleRenderType f_107430_ = new ParticleRenderType() {
      public String toString() {
         return "PARTICLE_SHEET_OPAQUE";
      }
   };
   ParticleRenderType f_107432_ = new ParticleRenderType() {
      public String toString() {
         return "PARTICLE_SHEET_LIT";
      }
   };
}
