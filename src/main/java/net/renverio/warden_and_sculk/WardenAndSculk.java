/*
 * Sets up the warden_and_sculk mod: the constructor registers content registries, config and setup
 * listeners on the mod event bus, and adds client-only listeners through DistExecutor. On the
 * client, a player tick listener grows the shared static darkRange while the local player has the
 * darkness effect, and renderDarknessFog turns darkRange into fog values on every fog render. The
 * recovery compass gets an "angle" item property that points at coordinates stored in a player
 * capability, or spins when it cannot. addNetworkMessage registers packets on PACKET_HANDLER with
 * IDs numbered in call order.
 */
package net.renverio.warden_and_sculk;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.block_entities.ModBlockEntities;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.effect.ModEffects;
import net.renverio.warden_and_sculk.enchantment.ModEnchants;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.init.CustomBiomes;
import net.renverio.warden_and_sculk.init.CustomVariables;
import net.renverio.warden_and_sculk.item.ModItemProperties;
import net.renverio.warden_and_sculk.item.ModItems;
import net.renverio.warden_and_sculk.item.ModTabs;
import net.renverio.warden_and_sculk.item.RecoveryCompass;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;
import net.renverio.warden_and_sculk.sound.ModSounds;
import net.renverio.warden_and_sculk.world.level.levelgen.biomes.ModRegion;
import net.renverio.warden_and_sculk.world.level.levelgen.biomes.ModSurfaceRuleData;
import net.renverio.warden_and_sculk.world.level.levelgen.features.ModFeatures;
import net.renverio.warden_and_sculk.world.level.levelgen.structures.ModStructures;

import org.slf4j.Logger;

import software.bernie.geckolib3.GeckoLib;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

@Mod("warden_and_sculk")
public class WardenAndSculk {
   public static final String MOD_ID = "warden_and_sculk";
   public static final Logger LOGGER = LogUtils.getLogger();

   private static final String PROTOCOL_VERSION = "1";
   /**
    * The channel's version supplier and both acceptance checks use PROTOCOL_VERSION, so a peer
    * with another version string is rejected.
    */
   public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("warden_and_sculk", "warden_and_sculk"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
   /**
    * Next discriminator for addNetworkMessage; it counts up from 0 with each registration, so both
    * sides must register messages in the same order to agree on IDs.
    */
   private static int messageID = 0;

   /**
    * Shared between the client tick listener, which writes it, and renderDarknessFog, which reads
    * it; it starts at 0.1, and the shown code lowers it only through the reset to 0.2.
    */
   public static double darkRange = 0.1D;

   /**
    * Registers the mod-bus setup listeners and every registry before the constructor returns;
    * registries must be attached to the mod bus at construction, before registry events fire.
    */
   public WardenAndSculk() {
      IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

      // Register the setup method for modloading
      bus.addListener(this::setup);

      // Client-only work goes through DistExecutor so a dedicated server never runs these lambdas
      // or loads the client classes they touch.
      DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientCompass);
      });

      bus.addListener(this::clientSetup);

      ModItems.register(bus);

      ModBlocks.register(bus);

      ModEntityTypes.register(bus);

      ModSounds.register(bus);

      ModEffects.register(bus);

      // Register the enchantments
      ModEnchants.register(bus);

      ModBlockEntities.register(bus);

      ModParticleTypes.PARTICLE_TYPES.register(bus);

      CustomBiomes.REGISTRY.register(bus);

      ModFeatures.REGISTRY.register(bus);
      ModStructures.register(bus);

      MinecraftForge.EVENT_BUS.register(this);

      GeckoLib.initialize();

      // Adds the darkness pulse: each END tick of the local player nudges darkRange toward the
      // configured range.
      DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
         MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, (TickEvent.PlayerTickEvent event) -> {
            // Only the END ticks for the player given by Minecraft.m_91087_().f_91074_ are handled,
            // so other players in the world never change the shared static darkRange.
            if(event.player != Minecraft.m_91087_().f_91074_ || event.phase != TickEvent.Phase.END) return;
            Player entity = event.player;

            // While the effect is present, darkRange grows by 0.0275 × darkness_speed per tick;
            // with speed 1 it rises from 0.1 toward the range in steps of 0.0275. Once it reaches
            // the range, each tick has a 75% chance of dropping it to 0.2, so the fog pulses.
            // Without the effect, nothing changes.
            if(entity.m_21023_(ModEffects.DARKNESS_EFFECT.get())) {
               if (darkRange < WardenAndSculkConfig.COMMON.darkness_range.get()) {
                  darkRange += 0.0275D * WardenAndSculkConfig.COMMON.darkness_speed.get();
               }
               if (darkRange >= WardenAndSculkConfig.COMMON.darkness_range.get() && Math.random() > 0.25D) {
                  darkRange = 0.2D;
               }
            }
         });
      });

      DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
         MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, this::renderDarknessFog);
      });

      ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WardenAndSculkConfig.commonSpec);

      // Registers the config class itself, so its static event handlers receive mod-bus events.
      bus.register(WardenAndSculkConfig.class);

      ModTabs.load();

   }

   /**
    * enqueueWork defers the TerraBlender region and surface-rule registration to the main thread
    * after the parallel common setup.
    */
   private void setup(final FMLCommonSetupEvent event) {
      event.enqueueWork(() ->
      {
         Regions.register(new ModRegion(new ResourceLocation("warden_and_sculk" , "overworld"), 2));
         SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "warden_and_sculk", ModSurfaceRuleData.makeRules());
      });
   }

   /**
    * Runs for every fog render but acts only when a player and level exist and the player has the
    * darkness effect; otherwise the default fog stays.
    */
   public void renderDarknessFog(EntityViewRenderEvent.RenderFogEvent event){
      if (event != null && Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91074_.m_21023_(ModEffects.DARKNESS_EFFECT.get())) {
         RenderSystem.m_202160_(FogShape.SPHERE);

         // Sky fog takes 0.5 + 0.7 × darkRange and 2.0 + 2.4 × darkRange; other fog takes 0.4 +
         // darkRange and the same second value. At darkRange 0.1 the sky gets 0.57 and 2.24, other
         // fog 0.5 and 2.24.
         if (event.getMode() == FogRenderer.FogMode.FOG_SKY) {
            RenderSystem.m_157445_(0.5F + (float)darkRange * 0.7F);
            RenderSystem.m_157443_(2.0F + (float)darkRange * 2.4F);
         } else {
            RenderSystem.m_157445_(0.4F + (float)darkRange);
            RenderSystem.m_157443_(2.0F + (float)darkRange * 2.4F);
         }
      }
   }

   /**
    * Each call takes the current messageID and then increments it, so the first message registered
    * gets 0, the second 1, and so on.
    */
   public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
                                            Function<FriendlyByteBuf, T> decoder,
                                            BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
      PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
      messageID++;
   }

   /**
    * Registered only on the client, on the mod bus, and it installs the recovery compass's "angle"
    * property.
    */
   @OnlyIn(Dist.CLIENT)
   private void clientCompass(FMLClientSetupEvent event) {
      ItemProperties.register(ModItems.RECOVERY_COMPASS.get(), new ResourceLocation("angle"), new ClampedItemPropertyFunction() {
         // Both wobble objects belong to this single property function and persist across calls:
         // wobble smooths the local player's needle, and wobbleRandom drives the spin when there
         // is no target.
         private final ModItemProperties.CompassWobble wobble = new ModItemProperties.CompassWobble();
         private final ModItemProperties.CompassWobble wobbleRandom = new ModItemProperties.CompassWobble();

         public float m_142187_(ItemStack pStack, @Nullable ClientLevel pLevel, @Nullable LivingEntity pEntity, int pSeed) {
            // Falls back to the entity from pStack.m_41609_() when no living entity holds the
            // stack; with neither, the angle is 0.
            Entity entity = pEntity != null ? pEntity : pStack.m_41609_();

            if (entity == null) {
               return 0.0F;
            } else {
               if (pLevel == null && entity.f_19853_ instanceof ClientLevel clientLevel) {
                  pLevel = clientLevel;
               }

               // Each read falls back to a fresh PlayerVariables when the capability is missing,
               // so the target coordinates and dimension then come from its defaults.
               double dX = entity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dX;
               double dY = entity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dY;
               double dZ = entity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dZ;

               BlockPos blockpos = new BlockPos(dX, dY, dZ);

               String dimension = entity.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomVariables.PlayerVariables()).dimension;

               // gameTime lets shouldUpdate throttle how often the wobble targets change.
               long gameTime = pLevel.m_46467_();
               double randomAngle;

               // Points only when the stored dimension string matches this level's key and the
               // m_82531_ test against the block centre (x + 0.5, z + 0.5, at the entity's own y)
               // reaches 1.0E-5; otherwise the needle spins.
               if (blockpos != null && dimension.equals(pLevel.m_46472_().toString()) && !(entity.m_20182_().m_82531_(blockpos.m_123341_() + 0.5D, entity.m_20182_().m_7098_(), blockpos.m_123343_() + 0.5D) < 1.0E-5F)) {
                  // The heading source depends on the holder: the local player's m_146908_, an
                  // item frame's facing, a dropped item's spin converted from radians to degrees,
                  // or another living entity's f_20883_.
                  boolean localPlayer = pEntity instanceof Player player && player.m_7578_();
                  double rotation = 0.0D;

                  if (localPlayer) {
                     rotation = pEntity.m_146908_();
                  } else if (entity instanceof ItemFrame itemFrame) {
                     rotation = this.getFrameRotation(itemFrame);
                  } else if (entity instanceof ItemEntity itemEntity) {
                     rotation = 180.0F - itemEntity.m_32008_(0.5F) / ((float)Math.PI * 2F) * 360.0F;
                  } else if (pEntity != null) {
                     rotation = pEntity.f_20883_;
                  }

                  // Converts the heading from degrees to turns before m_14109_, e.g. 90 degrees
                  // becomes 0.25.
                  rotation = Mth.m_14109_(rotation / 360.0D, 1.0D);

                  // Math.atan2 returns a value in [-π, π], so angleToDeath is a fraction of a turn in
                  // [-0.5, 0.5].
                  double angleToDeath = this.getAngleTo(Vec3.m_82512_(blockpos), entity) / ((float)Math.PI * 2F);
                  double needleAngle;

                  if (localPlayer) {
                     // For the local player the heading target 0.5 − (rotation − 0.25) is eased
                     // through wobble, e.g. rotation 0.25 gives a target of 0.5.
                     if (this.wobble.shouldUpdate(gameTime)) {
                        this.wobble.update(gameTime, 0.5D - (rotation - 0.25D));
                     }

                     needleAngle = angleToDeath + this.wobble.rotation;
                  } else {
                     // Example: rotation = 0.25 and angleToDeath = 0 give needleAngle = 0.5.
                     needleAngle = 0.5D - (rotation - 0.25D - angleToDeath);
                  }

                  return Mth.m_14091_((float)needleAngle, 1.0F);
               } else if (blockpos != entity.m_142538_() && dimension.equals(entity.m_183503_().m_46472_().toString())) {
                  if (this.wobbleRandom.shouldUpdate(gameTime)) {
                     this.wobbleRandom.update(gameTime, Math.random());
                  }

                  // hash(pSeed) wraps on int overflow and is divided by about 2^31, so the offset
                  // lies between −1 and 1 turns; seed 1 gives 1327217883 / 2.14748365E9 ≈ 0.618.
                  randomAngle = this.wobbleRandom.rotation + this.hash(pSeed) / 2.14748365E9F;
                  return Mth.m_14091_((float)randomAngle, 1.0F);
               } else {
                  if (this.wobbleRandom.shouldUpdate(gameTime)) {
                     this.wobbleRandom.update(gameTime, Math.random());
                  }

                  randomAngle = this.wobbleRandom.rotation + this.hash(pSeed) / 2.14748365E9F;
                  return Mth.m_14091_((float)randomAngle, 1.0F);
               }
            }
         }

         // Multiplies the seed by a fixed odd constant; overflow wraps, spreading nearby seeds
         // across the int range.
         private int hash(int p_117980_) {
            return p_117980_ * 1327217883;
         }

         @Nullable
         private BlockPos getLastDeathPosition(Level pLevel, CompoundTag compoundTag) {
            boolean hasPos = compoundTag.m_128441_("LastDeathPos");
            boolean hasDimension = compoundTag.m_128441_("OnDeathDimension");
            if (hasPos && hasDimension) {
               Optional<ResourceKey<Level>> optional = RecoveryCompass.getLastDeathDimension(compoundTag);
               if (optional.isPresent() && pLevel.m_46472_().toString().equals(optional.get().toString())) {
                  return NbtUtils.m_129239_(compoundTag.m_128469_("LastDeathPos"));
               }
            }

            return null;
         }

         // Builds a frame heading in degrees: 180, plus 90 per m_122416_ step of the facing, plus
         // 45 per m_31823_ step, plus the axis-dependent term i, then passes the sum to m_14098_.
         private double getFrameRotation(ItemFrame pItemFrame) {
            Direction direction = pItemFrame.m_6350_();
            int i = direction.m_122434_().m_122478_() ? 90 * direction.m_122421_().m_122540_() : 0;
            return Mth.m_14098_(180 + direction.m_122416_() * 90 + pItemFrame.m_31823_() * 45 + i);
         }

         // Math.atan2 of the z then x offsets from the entity to pPos gives the horizontal
         // direction to the target in radians.
         private double getAngleTo(Vec3 pPos, Entity pEntity) {
            return Math.atan2(pPos.m_7094_() - pEntity.m_20189_(), pPos.m_7096_() - pEntity.m_20185_());
         }
      });
   }

   /**
    * Assigns the sculk shrieker and sculk vines the render layer from RenderType.m_110463_()
    * during client setup.
    */
   private void clientSetup(final FMLClientSetupEvent event) {
      ItemBlockRenderTypes.setRenderLayer(ModBlocks.SCULK_SHRIEKER.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer(ModBlocks.SCULK_VINES.get(), RenderType.m_110463_());
   }
}
