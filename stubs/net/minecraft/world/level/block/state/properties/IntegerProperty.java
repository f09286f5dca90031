// Stand-in for Minecraft 1.20.1's IntegerProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    public final int min;
    public final int max;

    protected IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * No bounds check here; Minecraft throws unless 0 <= min < max.
     */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Integer defaultValue() {
        return this.min;
    }
}
