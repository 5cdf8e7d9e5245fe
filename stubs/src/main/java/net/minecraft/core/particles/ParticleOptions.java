// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core.particles;

public interface ParticleOptions {
   ParticleType<?> m_6012_();
}
