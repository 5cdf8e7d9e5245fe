// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.core.builder;

public interface ILoopType {
   boolean isRepeatingAfterEnd();

   enum EDefaultLoopTypes implements ILoopType {
      LOOP(true),
      PLAY_ONCE(false);

      private final boolean looping;

      EDefaultLoopTypes(boolean looping) {
         this.looping = looping;
      }

      @Override
      public boolean isRepeatingAfterEnd() {
         return this.looping;
      }
   }
}
