/*
 * Renders the warden through Geckolib with WardenModel, then adds three layers that redraw the
 * same geo model with extra textures. The glowing and dots layers take their alpha from lambdas
 * reading getHeartAnimation and getDotsAnimation, and both skip drawing when m_20145_ is true. The
 * ears layer draws at full alpha only while listenTimer is between 1 and 29. The casts to Warden
 * in m_5478_ and EarsLayer mean this renderer must only be given wardens.
 */
package net.renverio.warden_and_sculk.entity.warden;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

@OnlyIn(Dist.CLIENT)
public class WardenRenderer extends GeoEntityRenderer<Warden> {

    private static final ResourceLocation WARDEN_TEXTURE = new ResourceLocation("warden_and_sculk:textures/warden.png");

    public WardenRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WardenModel());
        this.f_114477_ = 0.8F;
        // Layers are added in the order glowing, dots, ears; both alpha lambdas ignore the
        // ageInTicks they are passed.
        this.addLayer(new GlowingLayer<>(this, (entity, partialTicks, ageInTicks) -> entity.getHeartAnimation(partialTicks)));
        this.addLayer(new DotsLayer<>(this, (entity, partialTicks, ageInTicks) -> entity.getDotsAnimation(partialTicks)));
        this.addLayer(new EarsLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(Warden entity) {
        return WARDEN_TEXTURE;
    }

    @Override
    public RenderType getRenderType(Warden entity, float partialTicks, PoseStack stack, MultiBufferSource bufferSource, VertexConsumer vertx, int packedLight, ResourceLocation texture) {
        return super.getRenderType(entity, partialTicks, stack, bufferSource, vertx, packedLight, texture);
    }

    public ResourceLocation m_5478_(Entity entity) {
        // The cast throws ClassCastException for any entity that is not a Warden.
        return this.getTextureLocation((Warden) entity);
    }

    @OnlyIn(Dist.CLIENT)
    private static class DotsLayer<T extends Warden> extends GeoLayerRenderer<T> {

        private static final ResourceLocation LAYER = new ResourceLocation("warden_and_sculk", "textures/warden_dots.png");
        private static final ResourceLocation MODEL = new ResourceLocation("warden_and_sculk", "geo/warden.geo.json");

        private final AlphaFunction<T> alphaFunction;

        public DotsLayer(IGeoRenderer<T> entityRendererIn, AlphaFunction<T> alphaFunc) {
            super(entityRendererIn);
            this.alphaFunction = alphaFunc;
        }

        @Override
        public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            if (!entitylivingbaseIn.m_20145_()) {
                VertexConsumer vertexconsumer = bufferIn.m_6299_(RenderType.m_110488_(LAYER));
                this.getRenderer().render(this.getEntityModel().getModel(MODEL), entitylivingbaseIn, partialTicks, RenderType.m_110473_(LAYER), matrixStackIn, bufferIn, vertexconsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, this.alphaFunction.apply(entitylivingbaseIn, partialTicks, ageInTicks));
            }
        }

        @OnlyIn(Dist.CLIENT)
        public interface AlphaFunction<T extends Warden> {
            float apply(T entity, float partialTicks, float ageInTicks);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static class GlowingLayer<T extends Warden> extends GeoLayerRenderer<T> {

        private static final ResourceLocation LAYER = new ResourceLocation("warden_and_sculk", "textures/warden_glowing.png");
        private static final ResourceLocation MODEL = new ResourceLocation("warden_and_sculk", "geo/warden.geo.json");

        private final AlphaFunction<T> alphaFunction;

        public GlowingLayer(IGeoRenderer<T> entityRendererIn, AlphaFunction<T> alphaFunc) {
            super(entityRendererIn);
            this.alphaFunction = alphaFunc;
        }

        @Override
        public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            if (!entitylivingbaseIn.m_20145_()) {
                VertexConsumer vertexconsumer = bufferIn.m_6299_(RenderType.m_110488_(LAYER));
                this.getRenderer().render(this.getEntityModel().getModel(MODEL), entitylivingbaseIn, partialTicks, RenderType.m_110473_(LAYER), matrixStackIn, bufferIn, vertexconsumer, packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, this.alphaFunction.apply(entitylivingbaseIn, partialTicks, ageInTicks));
            }
        }

        @OnlyIn(Dist.CLIENT)
        public interface AlphaFunction<T extends Warden> {
            float apply(T entity, float partialTicks, float ageInTicks);
        }


    }

    @OnlyIn(Dist.CLIENT)
    private static class EarsLayer extends GeoLayerRenderer {
        private static final ResourceLocation LAYER = new ResourceLocation("warden_and_sculk", "textures/warden_ears.png");
        private static final ResourceLocation MODEL = new ResourceLocation("warden_and_sculk", "geo/warden.geo.json");

        public EarsLayer(IGeoRenderer<?> entityRendererIn) {
            super((IGeoRenderer) entityRendererIn);
        }

        public void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, Entity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

            int listenTimer = ((Warden) entitylivingbaseIn).listenTimer;

            // Draws only for listenTimer values 1 through 29: at 0 or 30 nothing is drawn, while a
            // value of 15 shows the ears at full opacity.
            if (listenTimer < 30 && listenTimer > 0) {
                // m_85836_ and m_85849_ bracket the draw as a pair, so removing one without the
                // other leaves the PoseStack unbalanced for later layers.
                matrixStackIn.m_85836_();

                RenderType renderType = RenderType.m_110488_(LAYER);

                this.getRenderer().render(this.getEntityModel().getModel(MODEL), entitylivingbaseIn, partialTicks, renderType, matrixStackIn, bufferIn, bufferIn.m_6299_(renderType), packedLightIn, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);


                matrixStackIn.m_85849_();
            }
        }
    }
}
