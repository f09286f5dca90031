// Stand-in for Minecraft 1.20.1's SoundEvents: only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod names, each a distinct event. */
public class SoundEvents {
    public static final SoundEvent f_11752_ = register("f_11752_");
    public static final SoundEvent f_11754_ = register("f_11754_");
    public static final SoundEvent f_11779_ = register("f_11779_");
    public static final SoundEvent f_11781_ = register("f_11781_");
    public static final SoundEvent f_11782_ = register("f_11782_");
    public static final SoundEvent f_11834_ = register("f_11834_");
    public static final SoundEvent f_11803_ = register("f_11803_");
    public static final SoundEvent f_12057_ = register("f_12057_");
    public static final SoundEvent f_12058_ = register("f_12058_");
    public static final SoundEvent f_12237_ = register("f_12237_");
    public static final SoundEvent f_12284_ = register("f_12284_");
    public static final SoundEvent f_12344_ = register("f_12344_");
    public static final SoundEvent f_12345_ = register("f_12345_");
    public static final SoundEvent f_12354_ = register("f_12354_");
    public static final SoundEvent f_12503_ = register("f_12503_");
    public static final SoundEvent f_144167_ = register("f_144167_");

    /**
     * Each path is the field name itself, not Minecraft's dotted sound name, so these ids differ
     * from the real ones.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
