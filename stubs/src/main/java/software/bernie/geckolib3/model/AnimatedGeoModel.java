// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class AnimatedGeoModel<T extends IAnimatable> extends GeoModelProvider<T> {
   private final AnimationProcessor<T> animationProcessor = new AnimationProcessor<>();
   private GeoModel currentModel;

   public AnimationProcessor<T> getAnimationProcessor() {
      return this.animationProcessor;
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public void setCustomAnimations(T animatable, int instanceId, AnimationEvent animationEvent) {
      this.animationProcessor.tickAnimation(animatable, instanceId, animationEvent);
   }

   @Override
   public GeoModel getModel(ResourceLocation location) {
      GeoModel model = super.getModel(location);
      if (model != this.currentModel) {
         this.animationProcessor.clearModelRendererList();
         model.topLevelBones.forEach(this::registerBone);
         // Only a model with no file builds unknown bones on request, added as top-level bones;
         // GeckoLib has no such path.
         this.animationProcessor.boneFactory = !model.bonesOnDemand ? null : name -> {
            GeoBone bone = model.topLevelBones.stream().filter(b -> b.name.equals(name)).findFirst().orElseGet(GeoBone::new);
            if (bone.name == null) {
               bone.name = name;
               model.topLevelBones.add(bone);
            }
            return bone;
         };
         this.currentModel = model;
      }
      return model;
   }

   private void registerBone(GeoBone bone) {
      this.animationProcessor.registerModelRenderer(bone);
      bone.childBones.forEach(this::registerBone);
   }

   public abstract ResourceLocation getAnimationFileLocation(T animatable);
}
