// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.processor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import javax.annotation.Nullable;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationProcessor<T extends IAnimatable> {
   private final List<IBone> modelRendererList = new ArrayList<>();
   private final Map<IBone, float[]> initialRotations = new HashMap<>();
   @Nullable
   public Function<String, IBone> boneFactory;

   /**
    * Resets bones to their registered rotations and runs the predicates; GeckoLib would also apply
    * animation keyframes.
    */
   @SuppressWarnings("unchecked")
   public void tickAnimation(T animatable, int uniqueID, AnimationEvent<T> event) {
      for (IBone bone : this.modelRendererList) {
         float[] r = this.initialRotations.get(bone);
         bone.setRotationX(r[0]);
         bone.setRotationY(r[1]);
         bone.setRotationZ(r[2]);
      }
      for (AnimationController<T> controller : animatable.getFactory().getOrCreateAnimationData(uniqueID).getAnimationControllers().values()) {
         controller.process(event);
      }
   }

   @Nullable
   public IBone getBone(String boneName) {
      for (IBone bone : this.modelRendererList) {
         if (bone.getName().equals(boneName)) return bone;
      }
      // Where GeckoLib returns null for an unknown name, this can build and register one through
      // boneFactory.
      if (this.boneFactory == null) return null;
      IBone bone = this.boneFactory.apply(boneName);
      this.registerModelRenderer(bone);
      return bone;
   }

   public void registerModelRenderer(IBone modelRenderer) {
      this.initialRotations.put(modelRenderer, new float[] {modelRenderer.getRotationX(), modelRenderer.getRotationY(), modelRenderer.getRotationZ()});
      this.modelRendererList.add(modelRenderer);
   }

   public void clearModelRendererList() {
      this.modelRendererList.clear();
      this.initialRotations.clear();
   }

   public List<IBone> getModelRendererList() {
      return this.modelRendererList;
   }
}
