// Stand-in for Minecraft 1.20.1's SoundType: only what this mod calls.
package net.minecraft.world.level.block;

/** The sound sets the mod names, each distinct. */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56739_ = new SoundType();
    public static final SoundType f_56740_ = new SoundType();
    public static final SoundType f_56744_ = new SoundType();
    public static final SoundType f_56745_ = new SoundType();
    public static final SoundType f_56746_ = new SoundType();
    public static final SoundType f_56747_ = new SoundType();
}
