/*
 * Defines the mod's common configuration layout and holds the one set of typed values built from
 * it. A static initializer runs the Forge builder over the Common constructor once. That pass
 * yields both the spec and the Common object whose fields are read later through get(). Entries
 * are grouped into the Warden, SculkGen and Effects sections by calls to push and pop on the
 * builder.
 */
package net.renverio.warden_and_sculk.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class WardenAndSculkConfig {

	/**
	 * Built in the same builder pass as COMMON, so its entries match COMMON's fields one to one.
	 */
	public static final ForgeConfigSpec commonSpec;
	public static final Common COMMON;

	static {
		// configure calls the Common constructor with the builder and then builds the spec. It
		// returns the Common instance on the left and the spec on the right.
		final Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
		commonSpec = specPair.getRight();
		COMMON = specPair.getLeft();
	}

	public static class Common {
		public final ForgeConfigSpec.IntValue warden_health;
		public final ForgeConfigSpec.DoubleValue warden_speed;
		public final ForgeConfigSpec.DoubleValue warden_range;
		public final ForgeConfigSpec.DoubleValue warden_attack;
		public final ForgeConfigSpec.BooleanValue generate_warden;
		public final ForgeConfigSpec.BooleanValue sculk_propagation;
		public final ForgeConfigSpec.BooleanValue sculk_biome;
		public final ForgeConfigSpec.IntValue min_ancient_city;
		public final ForgeConfigSpec.IntValue max_ancient_city;
		public final ForgeConfigSpec.BooleanValue ancient_city_generation;
		public final ForgeConfigSpec.BooleanValue enable_sculk_blobs;
		public final ForgeConfigSpec.ConfigValue<List<? extends String>> sculk_blobs_biomes;
		public final ForgeConfigSpec.DoubleValue darkness_range;
		public final ForgeConfigSpec.DoubleValue darkness_speed;
		public final ForgeConfigSpec.IntValue sculk_charge;

		/**
		 * Each push opens a section and must be matched by a pop before the next push, or later
		 * keys would nest inside the earlier section.
		 */
		Common(ForgeConfigSpec.Builder builder) {
			builder.comment("Warden Values").push("Warden");
			this.warden_health = builder.comment("This is the value of the health of Warden. Default: 500").defineInRange("Warden Health", 500, 1, Integer.MAX_VALUE);
			// Double.MIN_VALUE is the smallest positive double, so speed, range and attack must be
			// above zero, and 0.0 falls outside the allowed range.
			this.warden_speed = builder.comment("Value for the speed of Warden. Default: 0.2125").defineInRange("Warden Speed", 0.2125, Double.MIN_VALUE, Double.MAX_VALUE);
			this.warden_range = builder.comment("Value for the range of Warden. Default: 22").defineInRange("Warden Range", 22.0, Double.MIN_VALUE, Double.MAX_VALUE);
			this.warden_attack = builder.comment("Value for attack value of Warden. Default: 30 (In normal)").defineInRange("Warden Attack", 30.0, Double.MIN_VALUE, Double.MAX_VALUE);
			this.generate_warden = builder.comment("Uncheck to disable Warden generation. Default: true").define("Warden Generation", true);
			builder.pop();
			builder.comment("Sculk Generation Values").push("SculkGen");
			this.sculk_propagation = builder.comment("Enable Sculk Catalyst. Default: true").define("Sculk Propagation", true);
			this.sculk_biome = builder.comment("Enable Sculk Biome. Default: true").define("Sculk Biome", true);
			// Min and max are checked only against their own ranges, so a min of -40 passes next
			// to the default max of -45.
			this.min_ancient_city = builder.comment("This is the min random value to generate Ancient Cities. Default: -58").defineInRange("Min Ancient City Generation", -58, -63, 230);
			this.max_ancient_city = builder.comment("This is the max random value to generate Ancient Cities. Default: -45").defineInRange("Max Ancient City Generation", -45, -63, 256);
			this.ancient_city_generation = builder.comment("Enable Ancient Cities. Default: true").define("Ancient City Generation", true);
			this.enable_sculk_blobs = builder.comment("If you don't want to generate Sculk Biome as biome change this to true and disable the option Sculk Biome. Default: false").define("Sculk Blobs", false);
			// The validator accepts any String element, so entries are not checked against real
			// biome names.
			this.sculk_blobs_biomes = builder.comment("Where the sculk blobs can generate (Enable first sculk blobs). Default:minecraft:plains, minecraft:taiga, minecraft:savanna").defineList("Sculk Blobs Biomes", Arrays.asList("minecraft:plains", "minecraft:taiga", "minecraft:savanna"), it -> it instanceof String);
			builder.pop();
			builder.comment("Effects like darkness...").push("Effects");
			this.darkness_range = builder.comment("This sets the max range of Darkness effect. Default: 2.8").defineInRange("Darkness Range", 2.8, 0.1, 10);
			this.darkness_speed = builder.comment("This sets the speed of Darkness effect (Related to range). Default: 1").defineInRange("Darkness Speed", 1.0, 0, 6);
			// worldRestart marks this entry as needing a world reload before a changed value takes
			// effect.
			this.sculk_charge = builder.comment("You can increase the charge sculk can contain. Default: 35").worldRestart().defineInRange("Sculk Charge", 35, 1, 100);
			builder.pop();
		}
	}
}
