/*
 * Builds a surface rule that places the default state of ModBlocks.SCULK under three conditions,
 * checked in sequence: two FLOOR checks with depths 6 and 8, and one CEILING check with depth 0.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.renverio.warden_and_sculk.block.ModBlocks;

public class ModSurfaceRuleData {
    /**
     * These fields call ModBlocks.SCULK.get() during class initialization, so this class must not
     * load before the block is registered.
     */
    private static final SurfaceRules.RuleSource SCULK_BELOW_SURFACE = makeStateRule(ModBlocks.SCULK.get());
    private static final SurfaceRules.RuleSource SCULK_SURFACE = makeStateRule(ModBlocks.SCULK.get());
    private static final SurfaceRules.RuleSource SCULK = makeStateRule(ModBlocks.SCULK.get());
    private static final SurfaceRules.RuleSource BLUE_TERRACOTTA = makeStateRule(Blocks.f_50298_);

    /**
     * In the first branch both alternatives place the same sculk state, so the -1, 0 check does
     * not change which block results.
     */
    public static SurfaceRules.RuleSource makeRules() {

        SurfaceRules.ConditionSource isAtOrAboveWaterLevel = SurfaceRules.m_189382_(-1, 0);

        SurfaceRules.m_198272_(SurfaceRules.m_189394_(isAtOrAboveWaterLevel, SCULK_SURFACE), SCULK_BELOW_SURFACE);

        //Change the blocks
        return SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.m_202171_(0, false, 6, CaveSurface.FLOOR),
                        SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.m_189382_(-1, 0), SurfaceRules.m_189390_(ModBlocks.SCULK.get().m_49966_())), SurfaceRules.m_189390_(ModBlocks.SCULK.get().m_49966_()))),
                SurfaceRules.m_189394_(SurfaceRules.m_202171_(0, true, 8, CaveSurface.FLOOR), SurfaceRules.m_189390_(ModBlocks.SCULK.get().m_49966_())),
                SurfaceRules.m_189394_(SurfaceRules.m_202171_(0, true, 0, CaveSurface.CEILING), SurfaceRules.m_189390_(ModBlocks.SCULK.get().m_49966_())));
    }


    /**
     * Turns a block into a rule that places its default state; every static field above is built
     * through it.
     */
    private static SurfaceRules.RuleSource makeStateRule(Block pBlock) {
        return SurfaceRules.m_189390_(pBlock.m_49966_());
    }

}
