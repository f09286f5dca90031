// Stand-in for Minecraft 1.20.1's FoodProperties: only what this mod calls.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;

    private FoodProperties(int nutrition, float saturationModifier, boolean isMeat) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.isMeat = isMeat;
    }

    public int m_38744_() {
        return this.nutrition;
    }

    /**
     * No builder method here sets the meat flag, so this is always false; Minecraft's builder has
     * one.
     */
    public boolean m_38746_() {
        return this.isMeat;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;

        public FoodProperties.Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public FoodProperties.Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this.nutrition, this.saturationModifier, this.isMeat);
        }
    }
}
