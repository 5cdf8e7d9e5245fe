// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material f_76296_ = new Material(MaterialColor.f_76398_, false, false, false, false, true);
    public static final Material f_76310_ = new Material(MaterialColor.f_76398_, false, false, false, false, false);
    public static final Material f_76305_ = new Material(MaterialColor.f_76415_, true, false, false, false, true);
    public static final Material f_76307_ = new Material(MaterialColor.f_76413_, true, false, false, false, true);
    public static final Material f_76320_ = new Material(MaterialColor.f_76410_, false, true, true, true, false);
    public static final Material f_76278_ = new Material(MaterialColor.f_76419_, false, true, true, false, false);
    public static final Material f_164533_ = new Material(MaterialColor.f_76365_, false, true, true, false, false);
    private final MaterialColor color;
    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMotion;
    private final boolean flammable;
    private final boolean replaceable;

    /**
     * Unlike the game's Material, which also keeps a solid-blocking flag and a push reaction, this
     * stub has neither.
     */
    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMotion, boolean flammable, boolean replaceable) {
        this.color = color;
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMotion = blocksMotion;
        this.flammable = flammable;
        this.replaceable = replaceable;
    }

    public boolean m_76332_() {
        return liquid;
    }

    public boolean m_76333_() {
        return solid;
    }

    public boolean m_76334_() {
        return blocksMotion;
    }

    public boolean m_76335_() {
        return flammable;
    }

    public boolean m_76336_() {
        return replaceable;
    }

    public MaterialColor m_76339_() {
        return color;
    }
}
