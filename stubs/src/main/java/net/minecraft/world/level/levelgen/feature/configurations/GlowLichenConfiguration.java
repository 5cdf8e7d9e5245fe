// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.block.Block;

public class GlowLichenConfiguration implements FeatureConfiguration {
   /**
    * Decoding always fails here, unlike the game's codec.
    */
   public static final Codec<GlowLichenConfiguration> f_160869_ = FeatureConfiguration.undecodable("glow_lichen configuration");
   public final int f_160870_;
   public final boolean canPlaceOnFloor;
   public final boolean canPlaceOnCeiling;
   public final boolean canPlaceOnWall;
   public final float chanceOfSpreading;
   public final HolderSet<Block> f_160875_;
   public final List<Direction> validDirections;

   public GlowLichenConfiguration(int searchRange, boolean canPlaceOnFloor, boolean canPlaceOnCeiling, boolean canPlaceOnWall, float chanceOfSpreading, HolderSet<Block> canBePlacedOn) {
      this.f_160870_ = searchRange;
      this.canPlaceOnFloor = canPlaceOnFloor;
      this.canPlaceOnCeiling = canPlaceOnCeiling;
      this.canPlaceOnWall = canPlaceOnWall;
      this.chanceOfSpreading = chanceOfSpreading;
      this.f_160875_ = canBePlacedOn;
      List<Direction> dirs = new ArrayList<>();
      if (canPlaceOnCeiling) dirs.add(Direction.UP);
      if (canPlaceOnFloor) dirs.add(Direction.DOWN);
      // The game adds walls as north, east, south, west, so seeded shuffles differ from these.
      if (canPlaceOnWall) dirs.addAll(List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
      this.validDirections = List.copyOf(dirs);
   }
}
