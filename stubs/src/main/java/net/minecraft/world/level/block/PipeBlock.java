// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    public static final Map<Direction, BooleanProperty> f_55154_ = ImmutableMap.of(
            Direction.NORTH, BooleanProperty.m_61465_("north"), Direction.EAST, BooleanProperty.m_61465_("east"),
            Direction.SOUTH, BooleanProperty.m_61465_("south"), Direction.WEST, BooleanProperty.m_61465_("west"),
            Direction.UP, BooleanProperty.m_61465_("up"), Direction.DOWN, BooleanProperty.m_61465_("down"));

    /**
     * Builds no shapes, unlike Minecraft's constructor, which also takes a size and computes them.
     */
    protected PipeBlock(Properties properties) {
        super(properties);
    }
}
