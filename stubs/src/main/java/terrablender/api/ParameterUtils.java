// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

public class ParameterUtils {
   public static class ParameterPointListBuilder {
      private final List<Climate.Parameter> temperatures = new ArrayList<>();
      private final List<Climate.Parameter> humidities = new ArrayList<>();
      private final List<Climate.Parameter> continentalnesses = new ArrayList<>();
      private final List<Climate.Parameter> erosions = new ArrayList<>();
      private final List<Climate.Parameter> depths = new ArrayList<>();
      private final List<Climate.Parameter> weirdnesses = new ArrayList<>();

      public ParameterPointListBuilder temperature(Climate.Parameter... values) {
         temperatures.addAll(List.of(values));
         return this;
      }

      public ParameterPointListBuilder humidity(Climate.Parameter... values) {
         humidities.addAll(List.of(values));
         return this;
      }

      public ParameterPointListBuilder continentalness(Climate.Parameter... values) {
         continentalnesses.addAll(List.of(values));
         return this;
      }

      public ParameterPointListBuilder erosion(Climate.Parameter... values) {
         erosions.addAll(List.of(values));
         return this;
      }

      public ParameterPointListBuilder depth(Climate.Parameter... values) {
         depths.addAll(List.of(values));
         return this;
      }

      public ParameterPointListBuilder weirdness(Climate.Parameter... values) {
         weirdnesses.addAll(List.of(values));
         return this;
      }

      public List<Climate.ParameterPoint> build() {
         if (temperatures.isEmpty() || humidities.isEmpty() || continentalnesses.isEmpty() || erosions.isEmpty() || depths.isEmpty() || weirdnesses.isEmpty())
            throw new IllegalStateException("Every climate parameter must be set");
         List<Climate.ParameterPoint> points = new ArrayList<>();
         for (Climate.Parameter t : temperatures)
            for (Climate.Parameter h : humidities)
               for (Climate.Parameter c : continentalnesses)
                  for (Climate.Parameter e : erosions)
                     for (Climate.Parameter d : depths)
                        for (Climate.Parameter w : weirdnesses)
                           points.add(new Climate.ParameterPoint(t, h, c, e, d, w, 0L));
         return points;
      }
   }
}
