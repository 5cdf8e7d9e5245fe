/*
 * Client model for the sonic boom. createBodyLayer builds a mesh with one part named main, and the
 * constructor takes the part of that same name from the root it is given, so the two names must
 * stay equal. Rendering draws just that part with the caller's pose, light, overlay and colour.
 * The animation hook is empty, so the cube never moves against the pose stack it is drawn with.
 */
package net.renverio.warden_and_sculk.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The sonic boom's model: a single cube, baked from the layer registered for LAYER_LOCATION.
 */
public class SonicBoomModel<T extends Entity> extends EntityModel<T> {
    /**
     * ModEntityRenderers registers createBodyLayer under this same key, and StartTest checks that
     * the host's layer map holds it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("warden_and_sculk", "sonic_boom"), "main");
    private final ModelPart main;

    public SonicBoomModel(ModelPart root) {
        // The part name here must match the one added in createBodyLayer; rename both together.
        this.main = root.m_171324_("main");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // A cube of size 16 that starts at -8 on each axis, so it spans -8 to 8 and is centred on
        // the part's origin, with the default part pose.
        mesh.m_171576_().m_171599_("main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Colour and alpha are passed straight through, so any tint or fade comes from whoever
        // calls this.
        this.main.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
