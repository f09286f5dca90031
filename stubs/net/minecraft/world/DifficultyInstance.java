// Stand-in for Minecraft 1.20.1's DifficultyInstance: only what this mod calls.
package net.minecraft.world;

/** The effective difficulty of a place: the level's base value, without the time and moon terms. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
        this.effectiveDifficulty = switch (base) {
            case PEACEFUL -> 0.0F;
            case EASY -> 0.75F;
            case NORMAL -> 1.5F;
            case HARD -> 2.25F;
        };
    }

    public float m_19056_() {
        return this.effectiveDifficulty;
    }
}
