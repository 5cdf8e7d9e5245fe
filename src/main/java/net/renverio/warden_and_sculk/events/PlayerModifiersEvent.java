package net.renverio.warden_and_sculk.events;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.effect.ModEffects;
import net.renverio.warden_and_sculk.enchantment.ModEnchants;

/*M<
This class/file handles player effects that come from warden and sculk features:
While the darkness effect is active, darkRange grows each player tick up to a cap and is then reset at random.
The fog color is tinted while the player has the darkness effect.
The FOV narrows when the player sneaks wearing leggings with swift sneak level 2 or higher.
The two last apply solely to client side.
 */
@Mod.EventBusSubscriber(modid = "warden_and_sculk", value = Dist.CLIENT)
public class PlayerModifiersEvent {
    /**
     * This starts below the 0.2 used after a reset.
     */
    private static float darkRange = 0.1f;
    @SubscribeEvent
    public static void playerTicks(TickEvent.PlayerTickEvent event) {
        if (event != null) {
            Player entity = event.player;
            if (entity.m_21023_(ModEffects.DARKNESS_EFFECT.get())) {
                // At 0.0275 per tick, going from 0.2 to the 2.80 cap takes about 95 ticks.
                if (darkRange < 2.80f) {
                    darkRange += 0.0275f;
                }
                if (darkRange >= 2.80f) {
                    // Any roll above 0.00015 resets the value, so once at the cap it almost always
                    // drops back to 0.2 on the same tick.
                    if (Math.random() > 0.00015) {darkRange = 0.2f;}
                }
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void setupFogColors(EntityViewRenderEvent.FogColors event) {
        if (event != null) {
            // The assert is checked only when assertions are enabled, so it never stops this call
            // otherwise.
            assert Minecraft.m_91087_().f_91074_ != null;
            if (Minecraft.m_91087_().f_91074_.m_21023_(ModEffects.DARKNESS_EFFECT.get())) {
                // The fog is tinted to red 0, green 0.12, blue 0.12.
                event.setGreen(0.12f);
                event.setBlue(0.12f);
                event.setRed(0.0f);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void setupFov(EntityViewRenderEvent.FieldOfView event) {
        if (event != null) {
            Player entity = Minecraft.m_91087_().f_91074_;
            // Level 3 or higher scales the FOV by 0.8 (70 becomes 56). Level 2 scales it by 0.92
            // (70 becomes 64.4). Level 1 leaves it unchanged.
            if (EnchantmentHelper.m_44843_(ModEnchants.SWIFT_SNEAK.get(), entity.m_6844_(EquipmentSlot.LEGS)) >= 3 && entity.m_6047_()) {
                event.setFOV(event.getFOV() * 0.8f);
            } else if (EnchantmentHelper.m_44843_(ModEnchants.SWIFT_SNEAK.get(), entity.m_6844_(EquipmentSlot.LEGS)) == 2 && entity.m_6047_()) {
                event.setFOV(event.getFOV() * 0.92f);
            }
        }
    }
}
