// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public record JigsawConfiguration(Holder<StructureTemplatePool> startPool, int maxDepth) implements FeatureConfiguration {
   public static final Codec<JigsawConfiguration> f_67756_ = FeatureConfiguration.undecodable("jigsaw configuration");
}
