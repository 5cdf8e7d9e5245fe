// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
   DOWN("down", 1, -1, Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
   UP("up", 0, -1, Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
   NORTH("north", 3, 2, Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
   SOUTH("south", 2, 0, Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
   WEST("west", 5, 1, Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
   EAST("east", 4, 3, Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

   private final String name;
   private final int opposite;
   private final int data2d;
   private final Axis axis;
   private final AxisDirection axisDirection;
   private final int stepX;
   private final int stepY;
   private final int stepZ;

   Direction(String name, int opposite, int data2d, Axis axis, AxisDirection axisDirection, int stepX, int stepY, int stepZ) {
      this.name = name;
      this.opposite = opposite;
      this.data2d = data2d;
      this.axis = axis;
      this.axisDirection = axisDirection;
      this.stepX = stepX;
      this.stepY = stepY;
      this.stepZ = stepZ;
   }

   public int m_122416_() {
      return data2d;
   }

   public AxisDirection m_122421_() {
      return axisDirection;
   }

   public Direction m_122424_() {
      return values()[opposite];
   }

   public Axis m_122434_() {
      return axis;
   }

   public int m_122429_() {
      return stepX;
   }

   public int m_122430_() {
      return stepY;
   }

   public int m_122431_() {
      return stepZ;
   }

   @Override
   public String m_7912_() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }

   public enum Axis implements StringRepresentable {
      X("x"),
      Y("y"),
      Z("z");

      private final String name;

      Axis(String name) {
         this.name = name;
      }

      public boolean m_122478_() {
         return this == Y;
      }

      @Override
      public String m_7912_() {
         return name;
      }
   }

   public enum AxisDirection {
      POSITIVE(1),
      NEGATIVE(-1);

      private final int step;

      AxisDirection(int step) {
         this.step = step;
      }

      public int m_122540_() {
         return step;
      }
   }
}
