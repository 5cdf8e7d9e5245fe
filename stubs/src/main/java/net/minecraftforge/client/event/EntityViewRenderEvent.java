// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.FogRenderer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Each event holds only the values passed to its constructor, whereas Forge's versions also carry
 * the game renderer, camera and partial tick.
 */
public abstract class EntityViewRenderEvent extends Event {
   public static class RenderFogEvent extends EntityViewRenderEvent {
      private final FogRenderer.FogMode mode;

      public RenderFogEvent(FogRenderer.FogMode mode) {
         this.mode = mode;
      }

      public FogRenderer.FogMode getMode() {
         return mode;
      }
   }

   public static class FogColors extends EntityViewRenderEvent {
      private float red;
      private float green;
      private float blue;

      public FogColors(float red, float green, float blue) {
         this.red = red;
         this.green = green;
         this.blue = blue;
      }

      public float getRed() {
         return red;
      }

      public float getGreen() {
         return green;
      }

      public float getBlue() {
         return blue;
      }

      public void setRed(float red) {
         this.red = red;
      }

      public void setGreen(float green) {
         this.green = green;
      }

      public void setBlue(float blue) {
         this.blue = blue;
      }
   }

   public static class FieldOfView extends EntityViewRenderEvent {
      private double fov;

      public FieldOfView(double fov) {
         this.fov = fov;
      }

      public double getFOV() {
         return fov;
      }

      public void setFOV(double fov) {
         this.fov = fov;
      }
   }
}
