package net.renverio.warden_and_sculk.world.level.levelgen.features;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.renverio.warden_and_sculk.block.ModBlocks;
import org.junit.jupiter.api.Test;
import standin.GameHost;

class ExploreI11Test {
    static void cave(ServerLevel level, int x0, int z0, int floorY, Block floor) {
        for (int x = x0; x < x0 + 32; x++) for (int z = z0; z < z0 + 32; z++) for (int y = -64; y <= -14; y++) {
            boolean in = x >= x0 + 4 && x < x0 + 28 && z >= z0 + 4 && z < z0 + 28;
            level.m_7731_(new BlockPos(x, y, z), (in && y > -52 && y < -31 ? Blocks.f_50016_ : in && y == -52 ? floor : y < -20 ? Blocks.f_152550_ : Blocks.f_50069_).m_49966_(), 18);
        }
    }
    static Map<String, Integer> count(ServerLevel level, int x0, int z0) {
        Map<String, Integer> m = new TreeMap<>();
        for (int x = x0 - 16; x < x0 + 48; x++) for (int z = z0 - 16; z < z0 + 48; z++) for (int y = -64; y <= 30; y++) {
            Block b = level.m_8055_(new BlockPos(x, y, z)).m_60734_();
            m.merge(Registry.f_122824_.m_7981_(b).toString(), 1, Integer::sum);
        }
        return m;
    }
    @Test
    void explore() {
        GameHost host = GameHost.boot();
        List<Holder<PlacedFeature>> pfs = List.of(SculkVinesGeneration.PLACED_FEATURE, SculkBlocksGeneration.PLACED_FEATURE, FloorVinesGeneration.PLACED_FEATURE,
            SculkPatches.PLACED_FEATURE, RandomInfestedFeature.PLACED_FEATURE, SculkBlobs.PLACED_FEATURE, SculkPatchesAncientCity.PLACED_FEATURE);
        for (int i = 0; i < pfs.size(); i++) {
            int x0 = 7008 + 32 * i, z0 = 7008;
            int floorY = i == 5 ? 99 : -41;
            cave(host.level, x0, z0, floorY, i == 1 ? ModBlocks.SCULK.get() : Blocks.f_152550_);
            Map<String, Integer> before = count(host.level, x0, z0);
            long t = System.currentTimeMillis();
            for (int seed = 0; seed < 4; seed++) for (int cx = 0; cx < 2; cx++) for (int cz = 0; cz < 2; cz++) {
                boolean r = pfs.get(i).m_203334_().m_191782_(host.level, null, new Random(seed * 4 + cx * 2 + cz), new BlockPos(x0 + 16 * cx, -64, z0 + 16 * cz));
                if (false) System.out.println("feature " + i + " seed " + seed + " chunk " + cx + cz + " -> " + r);
            }
            Map<String, Integer> after = count(host.level, x0, z0);
            Map<String, Integer> diff = new TreeMap<>();
            after.forEach((k, v) -> { int d = v - before.getOrDefault(k, 0); if (d != 0) diff.put(k, d); });
            before.forEach((k, v) -> { if (!after.containsKey(k)) diff.put(k, -v); });
            System.out.println("FEATURE " + i + " " + (System.currentTimeMillis() - t) + "ms " + diff);
        }
    }
}
