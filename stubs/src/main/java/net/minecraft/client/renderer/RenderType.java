// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/**
 * In this stub a render type is only a name and optional texture compared by value, while the
 * game's render types also carry drawing state.
 */
public class RenderType {
   private static final RenderType CUTOUT = new RenderType("cutout", null);
   private final String name;
   @Nullable
   private final ResourceLocation texture;

   protected RenderType(String name, @Nullable ResourceLocation texture) {
      this.name = name;
      this.texture = texture;
   }

   public static RenderType m_110463_() {
      return CUTOUT;
   }

   public static RenderType m_110458_(ResourceLocation texture) {
      return new RenderType("entity_cutout_no_cull", texture);
   }

   public static RenderType m_110473_(ResourceLocation texture) {
      return new RenderType("entity_translucent", texture);
   }

   public static RenderType m_110488_(ResourceLocation texture) {
      return new RenderType("eyes", texture);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof RenderType r && name.equals(r.name) && Objects.equals(texture, r.texture);
   }

   @Override
   public int hashCode() {
      return Objects.hash(name, texture);
   }

   @Override
   public String toString() {
      return texture == null ? name : name + "[" + texture + "]";
   }
}
