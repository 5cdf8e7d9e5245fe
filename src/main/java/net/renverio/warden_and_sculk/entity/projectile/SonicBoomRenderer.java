/*
 * Draws each SonicBoom with a SonicBoomModel baked from SonicBoomModel.LAYER_LOCATION and one
 * texture, turned to follow the boom's yaw and pitch. The pose changes sit between m_85836_ and
 * m_85849_, so the base renderer called afterwards sees the pose as it was.
 */
package net.renverio.warden_and_sculk.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class SonicBoomRenderer extends EntityRenderer<SonicBoom> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("warden_and_sculk:textures/particle/sonic_boom.png");
    private final SonicBoomModel<SonicBoom> model;

    public SonicBoomRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new SonicBoomModel<>(context.m_174023_(SonicBoomModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SonicBoom entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Yaw is Mth.m_14179_ of partialTicks with f_19859_ and m_146908_, offset by -90 and
        // applied about f_122225_; pitch takes f_19860_ and m_146909_ the same way about
        // f_122227_.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        this.model.m_6973_(entity, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
        VertexConsumer vertexconsumer = buffer.m_6299_(this.model.m_103119_(TEXTURE_LOCATION));
        // White color and alpha 1, so the texture is drawn without tint, with
        // OverlayTexture.f_118083_.
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SonicBoom pEntity) {
        return TEXTURE_LOCATION;
    }
}
