// Stand-in for Minecraft 1.20.1's MapColor: only what this mod calls.
package net.minecraft.world.level.material;

/** The colours the mod names, each distinct. */
public class MapColor {
    public static final MapColor f_283761_ = new MapColor();
    public static final MapColor f_283762_ = new MapColor();
    public static final MapColor f_283811_ = new MapColor();
    public static final MapColor f_283824_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283828_ = new MapColor();
    public static final MapColor f_283915_ = new MapColor();
    public static final MapColor f_283930_ = new MapColor();
}
