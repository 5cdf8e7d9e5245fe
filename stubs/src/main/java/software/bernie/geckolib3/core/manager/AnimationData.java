// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib3.core.controller.AnimationController;

/**
 * Unlike GeckoLib's AnimationData, this stub keeps only the controllers by name, with no bone
 * snapshots or tick state.
 */
public class AnimationData {
   @SuppressWarnings("rawtypes")
   private final Map<String, AnimationController> animationControllers = new LinkedHashMap<>();

   @SuppressWarnings("rawtypes")
   public AnimationController addAnimationController(AnimationController value) {
      return this.animationControllers.put(value.getName(), value);
   }

   @SuppressWarnings("rawtypes")
   public Map<String, AnimationController> getAnimationControllers() {
      return this.animationControllers;
   }
}
