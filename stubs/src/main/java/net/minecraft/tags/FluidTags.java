// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
   private static final ResourceKey<Registry<Fluid>> FLUID_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("fluid"));
   public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(FLUID_REGISTRY, new ResourceLocation("lava"));
}
