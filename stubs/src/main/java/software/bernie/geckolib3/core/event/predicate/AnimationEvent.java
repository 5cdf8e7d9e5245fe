// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.event.predicate;

import java.util.List;
import java.util.stream.Collectors;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationEvent<T extends IAnimatable> {
   private final T animatable;
   private final float limbSwing;
   private final float limbSwingAmount;
   private final float partialTick;
   private final boolean isMoving;
   private final List<Object> extraData;
   protected AnimationController<T> controller;

   public AnimationEvent(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving, List<Object> extraData) {
      this.animatable = animatable;
      this.limbSwing = limbSwing;
      this.limbSwingAmount = limbSwingAmount;
      this.partialTick = partialTick;
      this.isMoving = isMoving;
      this.extraData = extraData;
   }

   public T getAnimatable() {
      return this.animatable;
   }

   public float getLimbSwing() {
      return this.limbSwing;
   }

   public float getLimbSwingAmount() {
      return this.limbSwingAmount;
   }

   public float getPartialTick() {
      return this.partialTick;
   }

   public boolean isMoving() {
      return this.isMoving;
   }

   public AnimationController<T> getController() {
      return this.controller;
   }

   public void setController(AnimationController<T> controller) {
      this.controller = controller;
   }

   public <D> List<D> getExtraDataOfType(Class<D> type) {
      return this.extraData.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
   }
}
