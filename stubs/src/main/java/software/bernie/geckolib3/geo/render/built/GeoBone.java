// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib3.core.processor.IBone;

/**
 * Only name, rotations and links; GeckoLib's GeoBone also has cubes, pivot, position and scale.
 */
public class GeoBone implements IBone {
   public GeoBone parent;
   public final List<GeoBone> childBones = new ArrayList<>();
   public String name;
   private float rotateX;
   private float rotateY;
   private float rotateZ;

   public float getRotationX() {
      return rotateX;
   }

   public float getRotationY() {
      return rotateY;
   }

   public float getRotationZ() {
      return rotateZ;
   }

   public void setRotationX(float value) {
      this.rotateX = value;
   }

   public void setRotationY(float value) {
      this.rotateY = value;
   }

   public void setRotationZ(float value) {
      this.rotateZ = value;
   }

   public String getName() {
      return name;
   }
}
