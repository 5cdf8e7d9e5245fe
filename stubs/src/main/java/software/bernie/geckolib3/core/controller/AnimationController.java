// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
   protected final T animatable;
   private final String name;
   public float transitionLengthTicks;
   private final IAnimationPredicate<T> animationPredicate;
   private AnimationBuilder currentAnimationBuilder;
   private boolean stopped = true;

   public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
      this.animatable = animatable;
      this.name = name;
      this.transitionLengthTicks = transitionLengthTicks;
      this.animationPredicate = animationPredicate;
   }

   public String getName() {
      return this.name;
   }

   public void setAnimation(AnimationBuilder builder) {
      this.currentAnimationBuilder = builder;
   }

   public AnimationBuilder getAnimation() {
      return this.currentAnimationBuilder;
   }

   public boolean isStopped() {
      return this.stopped;
   }

   /**
    * Only runs the predicate and records STOP, dropping the animation then; GeckoLib's controller
    * also plays the chosen animation onto the bones.
    */
   public void process(AnimationEvent<T> event) {
      event.setController(this);
      this.stopped = this.animationPredicate.test(event) == PlayState.STOP;
      if (this.stopped) this.currentAnimationBuilder = null;
   }

   @FunctionalInterface
   public interface IAnimationPredicate<P extends IAnimatable> {
      PlayState test(AnimationEvent<P> event);
   }
}
