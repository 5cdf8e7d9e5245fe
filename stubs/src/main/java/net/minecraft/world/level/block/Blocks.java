// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.f_76296_).m_60910_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_60944_(Material.f_76278_, MaterialColor.f_76419_).m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_60939_(Material.f_76278_).m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_60939_(Material.f_76305_).m_60910_().m_60978_(100.0F)));
    /**
     * No light level is set in these properties, while Minecraft's lava gives off light level 15.
     */
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.m_60939_(Material.f_76307_).m_60910_().m_60977_().m_60978_(100.0F)));
    public static final Block f_50004_ = register("dark_oak_log", new RotatedPillarBlock(Properties.m_60939_(Material.f_76320_).m_60978_(2.0F).m_60918_(SoundType.f_56742_)));
    /**
     * This chest only creates a ChestBlockEntity: it has no facing or chest-type state and no
     * opening behaviour, and it keeps the INVISIBLE render shape, whereas Minecraft's ChestBlock
     * renders as an animated block entity.
     */
    public static final Block f_50087_ = register("chest", new AbstractChestBlock<>(Properties.m_60939_(Material.f_76320_).m_60978_(2.5F)) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new ChestBlockEntity(pos, state);
        }
    });
    public static final Block f_50298_ = register("blue_terracotta", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60913_(1.25F, 4.2F)));
    /**
     * A plain Block with no collision: unlike Minecraft's stone button, it has no facing, face or
     * powered state and gives no redstone signal.
     */
    public static final Block f_50745_ = register("polished_blackstone_button", new Block(Properties.m_60939_(Material.f_76310_).m_60910_().m_60978_(0.5F)));
    public static final Block f_152496_ = register("tuff", new Block(Properties.m_60944_(Material.f_76278_, MaterialColor.f_76419_).m_60999_().m_60978_(1.5F)));
    public static final Block f_152500_ = register("sculk_sensor", new SculkSensorBlock(Properties.m_60944_(Material.f_164533_, MaterialColor.f_76365_).m_60978_(1.5F).m_60918_(SoundType.f_154675_)));
    public static final Block f_152550_ = register("deepslate", new RotatedPillarBlock(Properties.m_60944_(Material.f_76278_, MaterialColor.f_164534_).m_60999_().m_60913_(3.0F, 6.0F)));
    public static final Block f_152555_ = register("polished_deepslate", new Block(Properties.m_60926_(f_152550_)));
    public static final Block f_152559_ = register("deepslate_tiles", new Block(Properties.m_60926_(f_152550_).m_60918_(SoundType.f_154679_)));
    public static final Block f_152589_ = register("deepslate_bricks", new Block(Properties.m_60926_(f_152550_)));

    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.m_60939_(Material.f_76320_).m_60978_(0.2F).m_60918_(SoundType.f_56740_)));
    public static final Block f_50041_ = register("white_wool", new Block(Properties.m_60939_(Material.f_76320_).m_60978_(0.8F)));
    public static final Block f_50065_ = register("note_block", new NoteBlock(Properties.m_60939_(Material.f_76320_).m_60978_(0.8F)));

    private static Block register(String id, Block block) {
        return Registry.m_122961_(Registry.f_122824_, id, block);
    }
}
