// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.CaveSurface;

public class SurfaceRules {
   public static RuleSource m_198272_(RuleSource... rules) {
      if (rules.length == 0) throw new IllegalArgumentException("Need at least 1 rule for a sequence");
      return new SequenceRuleSource(Arrays.asList(rules));
   }

   public static RuleSource m_189394_(ConditionSource condition, RuleSource rule) {
      return new TestRuleSource(condition, rule);
   }

   @SafeVarargs
   public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) {
      return new BiomeConditionSource(List.of(biomes));
   }

   public static ConditionSource m_202171_(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) {
      return new StoneDepthCheck(offset, addSurfaceDepth, secondaryDepthRange, surfaceType);
   }

   public static ConditionSource m_189382_(int offset, int surfaceDepthMultiplier) {
      return new WaterConditionSource(offset, surfaceDepthMultiplier, false);
   }

   public static RuleSource m_189390_(BlockState state) {
      return new BlockRuleSource(state);
   }

   public static BlockState[] applyToColumn(RuleSource rule, BlockState defaultBlock, ResourceKey<Biome> biome, int minY, BlockState[] column, int surfaceDepth, double surfaceSecondary) {
      BlockState[] out = column.clone();
      int above = 0, water = Integer.MIN_VALUE;
      for (int i = column.length - 1; i >= 0; i--) {
         if (column[i].m_60795_()) {
            above = 0;
            water = Integer.MIN_VALUE;
         } else if (!solid(column[i])) {
            // Resets the stone depth count on fluid too; Minecraft's surface builder keeps
            // counting through fluid and only records the water height.
            above = 0;
            if (water == Integer.MIN_VALUE) water = minY + i + 1;
         } else {
            above++;
            int below = 1;
            while (i - below >= 0 && solid(column[i - below])) below++;
            BlockState state = column[i].m_60713_(defaultBlock.m_60734_()) ? rule.apply(new Context(biome, minY + i, above, below, water, surfaceDepth, surfaceSecondary)) : null;
            if (state != null) out[i] = state;
         }
      }
      return out;
   }

   private static boolean solid(BlockState state) {
      return !state.m_60795_() && state.m_60819_().m_76178_();
   }

   public record Context(ResourceKey<Biome> biome, int blockY, int stoneDepthAbove, int stoneDepthBelow, int waterHeight, int surfaceDepth, double surfaceSecondary) {
   }

   public interface RuleSource {
      BlockState apply(Context context);
   }

   public interface ConditionSource {
      boolean test(Context context);
   }

   public record SequenceRuleSource(List<RuleSource> f_189697_) implements RuleSource {
      public BlockState apply(Context context) {
         for (RuleSource rule : f_189697_) {
            BlockState state = rule.apply(context);
            if (state != null) return state;
         }
         return null;
      }
   }

   public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
      public BlockState apply(Context context) {
         return ifTrue.test(context) ? thenRun.apply(context) : null;
      }
   }

   public record BlockRuleSource(BlockState resultState) implements RuleSource {
      public BlockState apply(Context context) {
         return resultState;
      }
   }

   public record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
      public boolean test(Context context) {
         return biomes.contains(context.biome());
      }
   }

   public record StoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) implements ConditionSource {
      public boolean test(Context context) {
         int depth = surfaceType == CaveSurface.CEILING ? context.stoneDepthBelow() : context.stoneDepthAbove();
         int secondary = (int) ((context.surfaceSecondary() + 1.0D) / 2.0D * secondaryDepthRange);
         return depth <= 1 + offset + (addSurfaceDepth ? context.surfaceDepth() : 0) + secondary;
      }
   }

   public record WaterConditionSource(int offset, int surfaceDepthMultiplier, boolean addStoneDepth) implements ConditionSource {
      public boolean test(Context context) {
         return context.waterHeight() == Integer.MIN_VALUE || context.blockY() + (addStoneDepth ? context.stoneDepthAbove() : 0) >= context.waterHeight() + offset + context.surfaceDepth() * surfaceDepthMultiplier;
      }
   }

   public record BelowYConditionSource(int y) implements ConditionSource {
      public boolean test(Context context) {
         return context.blockY() < y;
      }
   }
}
