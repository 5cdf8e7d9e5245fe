/*
 * Supplies the geo, texture and animation files for the warden to Geckolib. After the parent's
 * custom animations run, it overwrites the head, tendril, leg and arm bone rotations from the
 * warden's state. Digging in or out blocks all of these changes. The sonic timer and attacking
 * also gate the head, the listen timer gates the tendrils, and movement gates the limbs, with the
 * arms skipped while screaming or while the sonic timer is nonzero.
 */
package net.renverio.warden_and_sculk.entity.warden;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedTickingGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

@OnlyIn(Dist.CLIENT)
public class WardenModel extends AnimatedTickingGeoModel<Warden> {
        private static final ResourceLocation WARDEN_TEXTURE = new ResourceLocation("warden_and_sculk:textures/warden.png");

        @Override
        public ResourceLocation getModelLocation(Warden entity) {
            return new ResourceLocation("warden_and_sculk","geo/warden.geo.json");
        }

        @Override
        public ResourceLocation getTextureLocation(Warden entity) {
            return WARDEN_TEXTURE;
        }

        @Override
        public ResourceLocation getAnimationFileLocation(Warden entity) {
            return new ResourceLocation("warden_and_sculk","animations/warden.animation.json");
        }

        @Override
    public void setCustomAnimations(Warden entity, int uniqueID, AnimationEvent customPredicate) {
        super.setCustomAnimations(entity, uniqueID, customPredicate);
        // Takes the first EntityModelData in the event, so the list must hold at least one entry;
        // headPitch and netHeadYaw come from it.
        EntityModelData extraData = (EntityModelData) customPredicate.getExtraDataOfType(EntityModelData.class).get(0);

            // The head follows the look direction only while getSonicTimer is 0 and the warden is
            // not attacking or digging.
            if (entity.getSonicTimer() == 0) {
                if (entity.isAttacking()==false&&entity.isDiggingIn()==false&&entity.isDiggingOut()==false) {
                    final IBone head = this.getAnimationProcessor().getBone("head");

                    // Pitch and yaw share the factor 0.011635529. The sniff term is
                    // Mth.m_14089_(getSniff * 0.5) * 0.25 only when getSniff is above 0, because
                    // otherwise the multiplier is 0; with getSniff at 2, the extra pitch is
                    // Mth.m_14089_(1.0) * 0.25.
                    head.setRotationX(extraData.headPitch * 0.011635529F + Mth.m_14089_(entity.getSniff() * 0.5F) * (entity.getSniff() > 0 ? 0.25F : 0));
                    head.setRotationY(extraData.netHeadYaw * 0.011635529F);
                }
            }

            if(entity.getListenTimer()>0) {
                if (entity.isDiggingIn()==false&&entity.isDiggingOut()==false) {
                    final IBone rightTendril = this.getAnimationProcessor().getBone("right_ear");
                    final IBone leftTendril = this.getAnimationProcessor().getBone("left_ear");

                    // Both tendrils use one Mth.m_14089_ wave of f_19797_ * 0.8 with opposite
                    // signs, so they sway as mirror images with amplitude 0.5.
                    rightTendril.setRotationY(Mth.m_14089_(entity.f_19797_ * 0.8F) * -0.5F);
                    leftTendril.setRotationY(Mth.m_14089_(entity.f_19797_ * 0.8F) * 0.5F);
                }
            }

            if (entity.isDiggingIn()==false&&entity.isDiggingOut()==false) {
                // Limb swing is applied only when m_165924_ of the velocity exceeds 1.0E-22, so a
                // warden with no such motion keeps the limb rotations from its keyframe animation.
                if (entity.m_20184_().m_165924_() > 1.0E-22) {

                    final IBone left_leg = this.getAnimationProcessor().getBone("left_leg");
                    // The legs take the same wave of limbSwing * 0.425 with opposite signs and
                    // amplitude 0.62, so they alternate.
                    left_leg.setRotationX(Mth.m_14089_(customPredicate.getLimbSwing() * 0.425F) * 0.62F);

                    final IBone right_leg = this.getAnimationProcessor().getBone("right_leg");
                    right_leg.setRotationX(-Mth.m_14089_(customPredicate.getLimbSwing() * 0.425F) * 0.62F);

                    if (entity.isScreaming()==false&&entity.getSonicTimer()==0) {
                        final IBone left_arm = this.getAnimationProcessor().getBone("left_arm");
                        // Both arms take the same sign and amplitude 0.75, so they swing together
                        // rather than against each other.
                        left_arm.setRotationX(Mth.m_14089_(customPredicate.getLimbSwing() * 0.425F) * 0.75F);
                        final IBone right_arm = this.getAnimationProcessor().getBone("right_arm");
                        right_arm.setRotationX(Mth.m_14089_(customPredicate.getLimbSwing() * 0.425F) * 0.75F);
                    }
                }
            }

    }
}
