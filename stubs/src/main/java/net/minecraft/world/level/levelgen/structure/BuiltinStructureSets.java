// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface BuiltinStructureSets {
   ResourceKey<StructureSet> f_209836_ = ResourceKey.m_135785_(Registry.STRUCTURE_SET_REGISTRY, new ResourceLocation("strongholds"));
}
