// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

public class MaterialColor {
    public static final MaterialColor f_76398_ = new MaterialColor(0, 0);
    public static final MaterialColor f_76413_ = new MaterialColor(4, 0xFF0000);
    public static final MaterialColor f_76419_ = new MaterialColor(11, 0x707070);
    public static final MaterialColor f_76415_ = new MaterialColor(12, 0x4040FF);
    public static final MaterialColor f_76410_ = new MaterialColor(13, 0x8F7748);
    public static final MaterialColor f_76365_ = new MaterialColor(29, 0x191919);
    public static final MaterialColor f_164534_ = new MaterialColor(59, 0x646464);
    public final int f_76396_;
    public final int f_76397_;

    /**
     * Unlike the game, this accepts ids outside 0 to 63 and fills no lookup table by id.
     */
    private MaterialColor(int id, int col) {
        this.f_76397_ = id;
        this.f_76396_ = col;
    }
}
