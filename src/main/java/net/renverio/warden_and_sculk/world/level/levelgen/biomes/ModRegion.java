/*
 * A TerraBlender overworld region that starts from the vanilla overworld biome layout and swaps in
 * the mod's deep dark biome. Two vanilla biomes are replaced outright, and a set of climate points
 * is also mapped to the new biome.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;

public class ModRegion extends Region {

    /**
     * Covers the full range on four climate dimensions, fixes depth at 1.4 and uses a narrow
     * weirdness band. addBiomes builds the same ranges inline rather than reading this constant,
     * so editing one leaves the other unchanged.
     */
    public static final Climate.ParameterPoint PARAMETER_POINT_UNDERGROUND = new Climate.ParameterPoint(
            Climate.Parameter.m_186822_(-1.0F, 1.0F),
            Climate.Parameter.m_186822_(-1.0F, 1.0F),
            Climate.Parameter.m_186822_(-1.0F, 1.0F),
            Climate.Parameter.m_186822_(-1.0F, 1.0F),
            Climate.Parameter.m_186820_(1.4F),
            Climate.Parameter.m_186822_(-0.12927204F, 0.27072796F),
            0L
    );

    /**
     * weight is passed straight to Region and sets this region's share among overworld regions.
     */
    public ModRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {

        this.addModifiedVanillaOverworldBiomes(mapper, builder -> {
            // Every place where the vanilla layout uses either of these two biomes now yields
            // DEEP_DARK.
            builder.replaceBiome(Biomes.f_151784_, CreateBiomes.DEEP_DARK);
            builder.replaceBiome(Biomes.f_151785_, CreateBiomes.DEEP_DARK);

            List<Climate.ParameterPoint> deepDarkPoints = new ParameterUtils.ParameterPointListBuilder().temperature(new Climate.Parameter[]{Climate.Parameter.m_186822_(-1.0F, 1.0F)}).humidity(new Climate.Parameter[]{Climate.Parameter.m_186822_(-1.0F, 1.0F)}).continentalness(new Climate.Parameter[]{Climate.Parameter.m_186822_(-1.0F, 1.0F)}).erosion(new Climate.Parameter[]{Climate.Parameter.m_186822_(-1.0F, 1.0F)}).depth(new Climate.Parameter[]{Climate.Parameter.m_186820_(1.4F)}).weirdness(new Climate.Parameter[]{Climate.Parameter.m_186822_(-0.12927204F, 0.27072796F)}).build();
            deepDarkPoints.forEach(point -> builder.replaceBiome(point, CreateBiomes.DEEP_DARK));
        });
    }

}
