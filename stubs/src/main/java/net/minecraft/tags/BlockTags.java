// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Declares only a handful of Minecraft's block tags, each keyed by name in the block registry.
 */
public final class BlockTags {
   private static final ResourceKey<Registry<Block>> BLOCK_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("block"));
   public static final TagKey<Block> f_13030_ = bind("stairs");
   public static final TagKey<Block> f_13032_ = bind("walls");
   public static final TagKey<Block> f_13033_ = bind("anvil");
   public static final TagKey<Block> f_13035_ = bind("leaves");
   public static final TagKey<Block> f_13039_ = bind("fences");
   public static final TagKey<Block> f_13073_ = bind("crops");
   public static final TagKey<Block> f_13104_ = bind("saplings");
   public static final TagKey<Block> f_144272_ = bind("occludes_vibration_signals");
   public static final TagKey<Block> f_144287_ = bind("features_cannot_replace");

   private static TagKey<Block> bind(String name) {
      return TagKey.m_203882_(BLOCK_REGISTRY, new ResourceLocation(name));
   }

   public static TagKey<Block> create(ResourceLocation name) {
      return TagKey.m_203882_(BLOCK_REGISTRY, name);
   }
}
