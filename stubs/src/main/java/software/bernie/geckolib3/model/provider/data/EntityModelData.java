// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.model.provider.data;

public class EntityModelData {
   public boolean isSitting;
   public boolean isChild;
   public float netHeadYaw;
   public float headPitch;
}
