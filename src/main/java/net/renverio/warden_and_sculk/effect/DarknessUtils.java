/*
 * Spreads the darkness effect to nearby server players, passing over those who already hold a
 * strong or long enough instance, and returns the players it reached.
 */
package net.renverio.warden_and_sculk.effect;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DarknessUtils {

	public static void applyDarknessAround(ServerLevel level, Vec3 vec3, @Nullable Entity entity, int range) {
		// Lasts 260, with amplifier 0, not ambient and with particles hidden.
		MobEffectInstance mobEffectInstance = new MobEffectInstance(ModEffects.DARKNESS_EFFECT.get(), 260, 0, false, false);
		addEffectToPlayersAround(level, entity, vec3, range, mobEffectInstance, 200);
	}

	public static List<ServerPlayer> addEffectToPlayersAround(ServerLevel level, @Nullable Entity entity, Vec3 center, double radius, MobEffectInstance effect, int duration) {
		MobEffect mobEffect = effect.m_19544_();
		// A player who already holds the effect is given it again only if the held m_19564_ is
		// lower or the held m_19557_ is below duration. With duration 200, a held 150 is replaced
		// and a held 240 is left alone.
		List<ServerPlayer> list = level.m_8795_(player -> player.f_8941_.m_9294_() && (entity == null || !entity.m_7307_(player)) && center.m_82509_(player.m_20182_(), radius) && (!player.m_21023_(mobEffect) || player.m_21124_(mobEffect).m_19564_() < effect.m_19564_() || player.m_21124_(mobEffect).m_19557_() < duration));
		// Each player gets a separate copy of the instance, with entity passed along as the
		// source.
		list.forEach(player -> player.m_147207_(new MobEffectInstance(effect), entity));
		return list;
	}
}
