/*
 * Registers two things on the client's mod event bus: the sonic boom model's layer definition and
 * the renderers for the warden and sonic boom entity types. The two handlers are independent of
 * each other. SonicBoomModel's constructor looks up a part named main, which createBodyLayer adds.
 */
package net.renverio.warden_and_sculk.entity;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoomModel;
import net.renverio.warden_and_sculk.entity.projectile.SonicBoomRenderer;
import net.renverio.warden_and_sculk.entity.warden.WardenRenderer;

/**
 * Client only: the entities' renderers and the sonic boom's model layer.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEntityRenderers {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Pairs LAYER_LOCATION with a method reference, so the one-cube mesh is built whenever
        // Forge calls the factory, not at this line.
        event.registerLayerDefinition(SonicBoomModel.LAYER_LOCATION, SonicBoomModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each call ties a registered entity type to a renderer constructor reference; StartTest
        // checks that both types end up as keys in the host's renderer map.
        event.registerEntityRenderer(ModEntityTypes.WARDEN.get(), WardenRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.SONIC_BOOM.get(), SonicBoomRenderer::new);
    }
}
