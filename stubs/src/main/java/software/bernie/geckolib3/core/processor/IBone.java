// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.processor;

public interface IBone {
   float getRotationX();

   float getRotationY();

   float getRotationZ();

   void setRotationX(float value);

   void setRotationY(float value);

   void setRotationZ(float value);

   String getName();
}
