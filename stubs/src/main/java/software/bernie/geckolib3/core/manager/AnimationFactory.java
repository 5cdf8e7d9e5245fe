// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
   private final IAnimatable animatable;
   private final Map<Integer, AnimationData> animationDataMap = new HashMap<>();

   public AnimationFactory(IAnimatable animatable) {
      this.animatable = animatable;
   }

   public AnimationData getOrCreateAnimationData(Integer uniqueID) {
      return this.animationDataMap.computeIfAbsent(uniqueID, id -> {
         AnimationData data = new AnimationData();
         this.animatable.registerControllers(data);
         return data;
      });
   }
}
