// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

public class GeoModel {
   public final List<GeoBone> topLevelBones = new ArrayList<>();
   public boolean bonesOnDemand;
}
