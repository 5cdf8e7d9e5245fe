// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;

public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid(0, true));
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid(5));
    public static final FlowingFluid f_76195_ = register("lava", new FlowingFluid(30));

    private static <T extends Fluid> T register(String id, T fluid) {
        return Registry.m_122961_(Registry.f_122822_, id, fluid);
    }
}
