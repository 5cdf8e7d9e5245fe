// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
   private final List<ModelPart.Cube> cubes = new ArrayList<>();
   private int xTexOffs;
   private int yTexOffs;

   public static CubeListBuilder m_171558_() {
      return new CubeListBuilder();
   }

   public CubeListBuilder m_171514_(int xTexOffs, int yTexOffs) {
      this.xTexOffs = xTexOffs;
      this.yTexOffs = yTexOffs;
      return this;
   }

   /**
    * The texture offset is ignored here; in the game each box takes the current offset.
    */
   public CubeListBuilder m_171481_(float originX, float originY, float originZ, float dimX, float dimY, float dimZ) {
      this.cubes.add(new ModelPart.Cube(originX, originY, originZ, dimX, dimY, dimZ));
      return this;
   }

   public List<ModelPart.Cube> m_171557_() {
      return List.copyOf(this.cubes);
   }
}
