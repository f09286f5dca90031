// Stand-in for Minecraft 1.20.1's AttributeInstance: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /**
     * No modifiers exist in this stub, so the value is the sanitized base; Minecraft's instance
     * first applies its add and multiply modifiers.
     */
    public double m_22135_() {
        return this.attribute.m_6740_(this.baseValue);
    }
}
