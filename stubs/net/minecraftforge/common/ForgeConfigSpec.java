// Stand-in for Forge 47's ForgeConfigSpec: only what this mod calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

/** The values of one config file, built by a Builder; the loader fills them from the file or their defaults. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** Host side: each value takes the file's entry at its path when that has the default's type, else its default. */
    public void load(@Nullable UnmodifiableConfig file) {
        for (ConfigValue<?> value : this.values) {
            value.load(file == null ? null : file.get(value.path));
        }
        this.loaded = true;
    }

    /** Host side: values are unreadable again until the next load. */
    public void unload() {
        this.loaded = false;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(List.of(name), defaultValue);
            this.values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, build());
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(this.values);
            for (ConfigValue<?> value : this.values) {
                value.spec = spec;
            }
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The loaded value; throws before the spec is loaded. */
        @Override
        public T get() {
            if (this.spec == null || !this.spec.loaded) {
                throw new IllegalStateException("Cannot get config value " + String.join(".", this.path) + " before the config is loaded");
            }
            return this.value;
        }

        @SuppressWarnings("unchecked")
        private void load(@Nullable Object fromFile) {
            this.value = this.defaultValue.getClass().isInstance(fromFile) ? (T) fromFile : this.defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
