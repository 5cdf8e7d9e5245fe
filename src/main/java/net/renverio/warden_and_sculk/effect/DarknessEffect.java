/*
 * A harmful status effect with a dark colour that mirrors its presence on players into a
 * persistent-data flag named DarknessEffect. The flag is cleared when the effect is removed.
 */
package net.renverio.warden_and_sculk.effect;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class DarknessEffect extends MobEffect {
	private final ResourceLocation potionIcon = new ResourceLocation("warden_and_sculk:textures/darkness_effect.png");

	public DarknessEffect() {
		super(MobEffectCategory.HARMFUL, 0x292721);
	}

	@Override
	public String m_19481_() {
		return "effect.darkness";
	}

	@Override
	public boolean m_19486_() {
		return false;
	}

	@Override
	public void m_6385_(LivingEntity livingEntity, AttributeMap attributeMap, int amplifier) {
		if (livingEntity instanceof Player player) {
			player.getPersistentData().m_128379_("DarknessEffect", Objects.requireNonNull(player.m_21124_(this)).m_19557_() > 5);
		}
		super.m_6385_(livingEntity, attributeMap, amplifier);
	}

	@Override
	public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap attributeMapIn, int amplifier) {
		super.m_6386_(entity, attributeMapIn, amplifier);
		// Clears the flag on every entity, not just players, so no stale true value is left
		// behind.
		entity.getPersistentData().m_128379_("DarknessEffect", false);
	}

	/**
	 * True on every fifth duration value, e.g. 260 and 255 but not 258.
	 */
	public boolean m_6584_(int duration, int amplifier) {
		return duration % 5 == 0;
	}
}
