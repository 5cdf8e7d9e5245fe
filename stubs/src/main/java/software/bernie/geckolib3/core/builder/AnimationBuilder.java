// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
   private final List<RawAnimation> animationList = new ArrayList<>();

   public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
      this.animationList.add(new RawAnimation(animationName, loopType));
      return this;
   }

   public AnimationBuilder addAnimation(String animationName) {
      return this.addAnimation(animationName, null);
   }

   public List<RawAnimation> getRawAnimationList() {
      return this.animationList;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof AnimationBuilder b && this.animationList.equals(b.animationList);
   }

   @Override
   public int hashCode() {
      return this.animationList.hashCode();
   }

   public record RawAnimation(String animationName, ILoopType loopType) {
   }
}
