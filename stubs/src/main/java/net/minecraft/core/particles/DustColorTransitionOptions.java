// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustColorTransitionOptions implements ParticleOptions {
   public static final Vector3f f_175751_ = new Vector3f(57 / 255.0F, 214 / 255.0F, 224 / 255.0F);
   public static final DustColorTransitionOptions f_175752_ = new DustColorTransitionOptions(f_175751_, new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);
   public final Vector3f fromColor;
   public final Vector3f toColor;
   public final float scale;

   public DustColorTransitionOptions(Vector3f fromColor, Vector3f toColor, float scale) {
      this.fromColor = fromColor;
      this.toColor = toColor;
      // Scale is kept as given here; Minecraft clamps it to the range 0.01 to 4.0.
      this.scale = scale;
   }

   @Override
   public ParticleType<DustColorTransitionOptions> m_6012_() {
      return ParticleTypes.f_175836_;
   }
}
