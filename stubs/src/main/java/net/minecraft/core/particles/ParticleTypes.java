// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
   public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false) {});
   public static final ParticleType<DustColorTransitionOptions> f_175836_ = register("dust_color_transition", new ParticleType<>(false) {});

   private static <T extends ParticleOptions> ParticleType<T> register(String id, ParticleType<T> type) {
      type.setRegistryName(new ResourceLocation(id));
      return type;
   }
}
