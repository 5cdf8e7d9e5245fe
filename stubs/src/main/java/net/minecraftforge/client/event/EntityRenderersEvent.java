// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/**
 * Both events only put each registration into the map given to their constructor, whereas Forge
 * hands renderers to the game's renderer registry.
 */
public abstract class EntityRenderersEvent extends Event {
   public static class RegisterLayerDefinitions extends EntityRenderersEvent {
      private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

      public RegisterLayerDefinitions(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
         this.layers = layers;
      }

      public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
         this.layers.put(layer, supplier);
      }
   }

   public static class RegisterRenderers extends EntityRenderersEvent {
      private final Map<EntityType<?>, EntityRendererProvider<?>> renderers;

      public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> renderers) {
         this.renderers = renderers;
      }

      public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
         this.renderers.put(type, provider);
      }
   }
}
