// Stand-in for Minecraft 1.20.1's AttributeSupplier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** Host side: the base values, per attribute. */
    public Map<Attribute, Double> values() {
        return this.values;
    }

    public static AttributeSupplier.Builder m_22244_() {
        return new AttributeSupplier.Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public AttributeSupplier.Builder m_22266_(Attribute attribute) {
            return this.m_22268_(attribute, attribute.m_22082_());
        }

        /**
         * Calls after m_22265_ still change this builder here, unlike Minecraft, which then throws
         * UnsupportedOperationException.
         */
        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) {
            this.values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.values);
        }
    }
}
