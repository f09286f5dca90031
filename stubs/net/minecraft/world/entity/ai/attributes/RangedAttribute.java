// Stand-in for Minecraft 1.20.1's RangedAttribute: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public double m_6740_(double value) {
        // NaN isn't mapped to the minimum here, unlike Minecraft.
        return Mth.m_14008_(value, this.minValue, this.maxValue);
    }
}
