// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.Direction;
import net.minecraft.world.level.levelgen.feature.configurations.GlowLichenConfiguration;

/**
 * Abstract here with no placement code, unlike the game's class, which places glow lichen.
 */
public abstract class GlowLichenFeature extends Feature<GlowLichenConfiguration> {
   public GlowLichenFeature(Codec<GlowLichenConfiguration> codec) {
      super(codec);
   }

   public static List<Direction> m_159848_(GlowLichenConfiguration config, Random random) {
      List<Direction> list = new ArrayList<>(config.validDirections);
      Collections.shuffle(list, random);
      return list;
   }

   public static List<Direction> m_159851_(GlowLichenConfiguration config, Random random, Direction excluded) {
      List<Direction> list = new ArrayList<>(config.validDirections);
      list.remove(excluded);
      Collections.shuffle(list, random);
      return list;
   }
}
