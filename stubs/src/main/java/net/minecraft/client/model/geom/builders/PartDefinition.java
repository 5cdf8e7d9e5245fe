// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
   private final List<ModelPart.Cube> cubes;
   private final PartPose partPose;
   private final Map<String, PartDefinition> children = new HashMap<>();

   PartDefinition(List<ModelPart.Cube> cubes, PartPose partPose) {
      this.cubes = cubes;
      this.partPose = partPose;
   }

   public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose partPose) {
      PartDefinition child = new PartDefinition(cubes.m_171557_(), partPose);
      this.children.put(name, child);
      return child;
   }

   public ModelPart m_171583_(int texWidth, int texHeight) {
      Map<String, ModelPart> parts = new HashMap<>();
      this.children.forEach((name, child) -> parts.put(name, child.m_171583_(texWidth, texHeight)));
      // Cubes are used as built and the texture size only reaches children, whereas the game bakes
      // each cube with it.
      ModelPart part = new ModelPart(this.cubes, parts);
      part.m_171322_(this.partPose);
      return part;
   }
}
