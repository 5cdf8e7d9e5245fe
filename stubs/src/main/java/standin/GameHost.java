// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import com.mojang.datafixers.util.Pair;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouterWithOnlyNoises;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.WorldGenSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** The start: plays Forge and the game for a single-player game, as PLAN.md lays out. One boot per JVM. */
public final class GameHost {
   private static GameHost booted;
   public final ModLoader mod;
   public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
   public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
   public final MinecraftServer server;
   public final ServerLevel level;
   public ServerPlayer player;
   public final Minecraft minecraft;
   public final ClientLevel clientLevel;
   private final Map<Entity, Entity> copies = new LinkedHashMap<>();

   public static synchronized GameHost boot() {
      if (booted == null) booted = new GameHost();
      return booted;
   }

   private GameHost() {
      mod = ModLoader.load(Dist.CLIENT);
      for (ModConfig config : mod.configs) {
         Path file = Path.of("config", config.getFileName());
         // Only common configs are read, and only when the file exists; Forge also loads client
         // configs and writes defaults for missing files.
         if (config.getType() == ModConfig.Type.COMMON && Files.exists(file)) config.getSpec().load(file);
      }
      mod.fireRegistryEvents();
      Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
      mod.modBus.post(new EntityAttributeCreationEvent(attributes));
      attributes.forEach(DefaultAttributes::put);
      mod.modBus.post(new RegisterCapabilitiesEvent());
      mod.modBus.post(new FMLCommonSetupEvent());
      mod.modBus.post(new FMLClientSetupEvent());
      mod.modBus.post(new ParticleFactoryRegisterEvent());
      mod.modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
      mod.modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
      Map<ModelLayerLocation, LayerDefinition> baked = new HashMap<>();
      layers.forEach((layer, definition) -> baked.put(layer, definition.get()));
      EntityRendererProvider.Context context = new EntityRendererProvider.Context(baked);
      renderers.forEach((type, provider) -> entityRenderers.put(type, provider.m_174009_(context)));

      Registry<Biome> biomes = ((ForgeRegistry<Biome>) ForgeRegistries.BIOMES).registry();
      // Each biome's event starts from a fresh empty builder; Forge starts it from the biome's own
      // settings and applies the changes to that biome.
      for (ResourceLocation name : biomes.m_6566_()) MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(name, new BiomeGenerationSettingsBuilder()));
      server = newServer(biomes);
      MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));

      level = new ServerLevel(Level.f_46428_);
      BlockState stone = Blocks.f_50069_.m_49966_();
      // The world is a 33 by 33 stone floor at y 0, set block by block, where the game generates
      // its terrain.
      for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) level.m_7731_(new BlockPos(x, 0, z), stone, 2);
      player = new ServerPlayer(server, level, new BlockPos(0, 1, 0));
      level.m_7967_(player);

      minecraft = Minecraft.m_91087_();
      clientLevel = new ClientLevel(level);
      minecraft.m_91156_(clientLevel);
      syncClient();
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
   }

   /** The overworld's world-gen data that the server hands to ServerAboutToStartEvent listeners. */
   public static MinecraftServer newServer(Registry<Biome> biomes) {
      Registry<DimensionType> types = new Registry<>(Registry.f_122818_);
      Holder<DimensionType> overworld = new Holder.Direct<>(types.register(DimensionType.f_63845_.m_135782_(), new DimensionType()));
      List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = new ArrayList<>();
      new OverworldBiomeBuilder().addBiomes(p -> points.add(Pair.of(p.getFirst(), biomes.m_203538_(p.getSecond()))));
      SurfaceRules.RuleSource bedrockFloor = SurfaceRules.m_189394_(new SurfaceRules.BelowYConditionSource(-63), SurfaceRules.m_189390_(Blocks.f_50752_.m_49966_()));
      SurfaceRules.RuleSource deepslate = SurfaceRules.m_189394_(new SurfaceRules.BelowYConditionSource(0), SurfaceRules.m_189390_(Blocks.f_152550_.m_49966_()));
      NoiseGeneratorSettings settings = new NoiseGeneratorSettings(new NoiseSettings(-64, 384), Blocks.f_50069_.m_49966_(), Blocks.f_49990_.m_49966_(), new NoiseRouterWithOnlyNoises(),
            SurfaceRules.m_198272_(bedrockFloor, deepslate), 63, false, true, true, false);
      NoiseBasedChunkGenerator chunkGenerator = new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(new Climate.ParameterList<>(points), Optional.of(new ResourceLocation("overworld"))), new Holder.Direct<>(settings));
      Registry<LevelStem> dimensions = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("dimension")));
      dimensions.register(new ResourceLocation("overworld"), new LevelStem(overworld, chunkGenerator));
      RegistryAccess access = new RegistryAccess();
      access.add(types);
      access.add(biomes);
      WorldGenSettings worldGen = new WorldGenSettings(0L, dimensions);
      return new MinecraftServer(access, () -> worldGen);
   }

   public void tick(int count) {
      for (int i = 0; i < count; i++) {
         MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
         MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
         level.m_8793_(() -> true);
         MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
         MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
         tickClient();
      }
   }

   private void tickClient() {
      MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
      syncClient();
      for (ServerLevel.BlockEvent event : level.sentBlockEvents) clientLevel.m_7696_(event.pos(), event.block(), event.id(), event.param());
      for (Entity copy : copies.values()) {
         copy.f_19797_++;
         copy.m_8119_();
      }
      Entity local = minecraft.f_91074_;
      BlockPos center = local.m_142538_();
      for (int x = -16; x <= 16; x++) for (int y = -16; y <= 16; y++) for (int z = -16; z <= 16; z++) {
         BlockPos pos = center.m_142082_(x, y, z);
         BlockState state = clientLevel.m_8055_(pos);
         if (!state.m_60795_()) state.m_60734_().m_7100_(state, clientLevel, pos, clientLevel.f_46441_);
      }
      minecraft.f_91061_.m_107388_();
      // One frame follows each tick at partialTicks 1.0; the game draws frames at its own rate
      // with fractional partial ticks between ticks.
      render(1.0F);
      FogRenderer.setupFog(FogRenderer.FogMode.FOG_SKY, 192.0F);
      FogRenderer.setupFog(FogRenderer.FogMode.FOG_TERRAIN, 192.0F);
      // A fixed starting grey and a field of view of 70 each tick, stored so callers can read what
      // listeners set; the game derives both from the camera, biome and options.
      fogColors = new EntityViewRenderEvent.FogColors(0.5F, 0.5F, 0.5F);
      MinecraftForge.EVENT_BUS.post(fogColors);
      fieldOfView = new EntityViewRenderEvent.FieldOfView(70.0D);
      MinecraftForge.EVENT_BUS.post(fieldOfView);
      MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
   }

   public EntityViewRenderEvent.FogColors fogColors;
   public EntityViewRenderEvent.FieldOfView fieldOfView;

   /** The client copy of each server entity: position, rotation, motion, synched data, effects and equipment. */
   private void syncClient() {
      copies.keySet().removeIf(e -> {
         if (!e.m_146910_()) return false;
         copies.get(e).m_146870_();
         return true;
      });
      // Copied straight from the server objects every tick; the game sends such changes over the
      // network at each type's update interval and smooths positions on the client.
      for (Entity entity : level.m_142646_()) {
         Entity copy = copies.computeIfAbsent(entity, this::newCopy);
         copy.f_19854_ = entity.f_19854_;
         copy.f_19855_ = entity.f_19855_;
         copy.f_19856_ = entity.f_19856_;
         copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
         copy.f_19859_ = entity.f_19859_;
         copy.f_19860_ = entity.f_19860_;
         copy.m_19915_(entity.m_146908_(), entity.m_146909_());
         copy.m_20256_(entity.m_20184_());
         copy.m_20260_(entity.m_6144_());
         copy.m_20124_(entity.m_20089_());
         copy.m_20088_().assignValues(entity.m_20088_().getAll());
         if (entity instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
            livingCopy.f_20883_ = living.f_20883_;
            livingCopy.f_20885_ = living.f_20885_;
            livingCopy.m_21220_().clear();
            for (MobEffectInstance effect : living.m_21220_()) livingCopy.m_7292_(new MobEffectInstance(effect));
            for (EquipmentSlot slot : EquipmentSlot.values()) livingCopy.m_8061_(slot, living.m_6844_(slot).m_41777_());
         }
      }
   }

   private Entity newCopy(Entity entity) {
      Entity copy = entity == player ? new LocalPlayer(clientLevel) : entity.m_6095_().m_20615_(clientLevel);
      clientLevel.m_7967_(copy);
      if (entity == player) minecraft.f_91074_ = copy instanceof LocalPlayer local ? local : null;
      return copy;
   }

   /** The death screen's respawn: a new ServerPlayer at the spawn takes over the old one's data (Clone), then the client's player. */
   public ServerPlayer respawn() {
      ServerPlayer old = player;
      old.m_146870_();
      level.m_142646_().remove(old);
      // Always at block 0, 1, 0; the game uses the player's respawn point or the world spawn.
      player = new ServerPlayer(server, level, new BlockPos(0, 1, 0));
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, old.m_21224_()));
      level.m_7967_(player);
      syncClient();
      MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
      return player;
   }

   public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
   // What the last frame drew: one entry per buffer a renderer asked for, with the entity and the vertices put into it.
   public final List<Draw> drawn = new ArrayList<>();

   public record Draw(Entity entity, RenderType type, List<float[]> vertices) implements VertexConsumer {
      // Each vertex is kept as x, y, z (relative to the camera), red, green, blue, alpha.
      public void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
         vertices.add(new float[] {x, y, z, r, g, b, a});
      }
   }

   // A frame: the entities within 64 blocks of the local player, drawn by their registered renderers, then the particles.
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void render(float partialTicks) {
      drawn.clear();
      Entity camera = minecraft.f_91074_;
      for (Entity entity : clientLevel.m_142646_()) {
         EntityRenderer renderer = entityRenderers.get(entity.m_6095_());
         // A fixed 64-block limit and no view check; the game uses each entity's render distance
         // and culls what the camera cannot see.
         if (renderer == null || entity == camera || entity.m_146910_() || entity.m_20280_(camera) > 64 * 64) continue;
         PoseStack pose = new PoseStack();
         pose.m_85837_(entity.m_20185_() - camera.m_20185_(), entity.m_20186_() - camera.m_20186_(), entity.m_20189_() - camera.m_20189_());
         // Each request gets a new Draw, even for a type already asked for, and one fixed light
         // value serves every entity; the game's buffer source shares one buffer per type, and
         // light comes from the entity's position.
         renderer.m_7392_(entity, entity.m_146908_(), partialTicks, pose, type -> {
            Draw draw = new Draw(entity, type, new ArrayList<>());
            drawn.add(draw);
            return draw;
         }, 15728880);
      }
      minecraft.f_91061_.render(partialTicks);
   }

   /** The client copy of a server entity, or null. */
   public Entity clientCopy(Entity entity) {
      return copies.get(entity);
   }

   public static void main(String[] args) {
      GameHost host = boot();
      for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITIES, ForgeRegistries.BLOCK_ENTITIES,
            ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.FEATURES,
            ForgeRegistries.STRUCTURE_FEATURES, ForgeRegistries.BIOMES)) {
         Registry<?> game = ((ForgeRegistry<?>) registry).registry();
         for (ResourceLocation id : game.m_6566_()) if (id.m_135827_().equals(host.mod.modId)) System.out.println(registry.getRegistryName() + " " + id);
      }
      host.tick(300);
      System.out.println("Ran 300 ticks; game time " + host.level.m_46467_() + ", player at " + host.player.m_142538_() + ", entities " + host.level.m_142646_().size());
   }
}
