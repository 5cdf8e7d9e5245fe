// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.StructureFeature;

/**
 * Only twelve registries exist here, each wrapping a vanilla Registry; Forge's ForgeRegistries
 * holds many more.
 */
public class ForgeRegistries {
   public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registry.f_122824_, Block.class);
   public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registry.f_122827_, Item.class);
   public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Registry.f_122823_, MobEffect.class);
   public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registry.f_122821_, SoundEvent.class);
   public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Registry.f_122825_, Enchantment.class);
   public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>(Registry.f_122826_, EntityType.class);
   public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new ForgeRegistry<>(Registry.f_122830_, BlockEntityType.class);
   public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(Registry.f_122829_, ParticleType.class);
   public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Registry.f_122866_, Attribute.class);
   public static final IForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>(Registry.f_122839_, Feature.class);
   public static final IForgeRegistry<StructureFeature<?>> STRUCTURE_FEATURES = new ForgeRegistry<>(Registry.f_122841_, StructureFeature.class);
   public static final IForgeRegistry<Biome> BIOMES = new ForgeRegistry<>(new Registry<>(Registry.f_122885_), Biome.class);
}
