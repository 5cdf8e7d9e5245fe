/*
 * Loads a hand-written TOML file into the first config the booted mod registered and reads the
 * values back through WardenAndSculkConfig.COMMON. Values inside their range are taken as written,
 * and values outside it read back as their default. A second load shows that a value below the
 * default but above the range floor is kept. The finally block reloads from a path in the temp dir
 * that the test never writes.
 */
package net.renverio.warden_and_sculk.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.GameHost;

/** J23: the common config that the mod registers is read back as the mod reads it. */
class ConfigTest {
    @Test
    void changedValuesAreReadAndOutOfRangeValuesFallBackToTheirDefault(@TempDir Path dir) throws Exception {
        // Takes the first registered config; the next two asserts confirm it is the common one
        // with the expected file name.
        ModConfig config = GameHost.boot().mod.configs.get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals("warden_and_sculk-common.toml", config.getFileName());
        Path file = dir.resolve(config.getFileName());
        // The file sets three values within range and two outside it (999 and 50.0, per the
        // asserts below), and leaves out Warden Speed entirely.
        Files.writeString(file, String.join("\n",
                "[Warden]", "\"Warden Health\" = 120", "\"Warden Generation\" = false",
                "[SculkGen]", "\"Sculk Blobs Biomes\" = [\"minecraft:desert\"]", "\"Max Ancient City Generation\" = 999",
                "[Effects]", "\"Darkness Range\" = 50.0", "\"Sculk Charge\" = 20", ""));
        try {
            config.getSpec().load(file);
            WardenAndSculkConfig.Common common = WardenAndSculkConfig.COMMON;
            assertEquals(120, common.warden_health.get());
            assertFalse(common.generate_warden.get());
            assertEquals(List.of("minecraft:desert"), common.sculk_blobs_biomes.get());
            assertEquals(20, common.sculk_charge.get());
            // 999 is rejected, so the default -45 is read instead.
            assertEquals(-45, common.max_ancient_city.get());
            // 50.0 is rejected, so the default 2.8 is read.
            assertEquals(2.8D, common.darkness_range.get());
            // Warden Speed is absent from the file, so its default 0.2125 is read.
            assertEquals(0.2125D, common.warden_speed.get());
            // -50 lies between the range floor and the default -45, so it is kept.
            Files.writeString(file, "[SculkGen]\n\"Max Ancient City Generation\" = -50\n");
            config.getSpec().load(file);
            assertEquals(-50, common.max_ancient_city.get());
        } finally {
            // Runs even when an assert fails; defaults.toml is never written into dir, so this
            // load does not come from the test's edited file.
            config.getSpec().load(dir.resolve("defaults.toml"));
        }
    }
}
