// Stand-in for Minecraft 1.20.1's MutableComponent: only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** A literal text or a translation key, with its formatting; nothing is translated. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /**
     * Each format is appended to a list, so order and repeats count in equals, unlike Minecraft,
     * which merges formats into one Style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style.add(format);
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return this.style;
    }

    public boolean isTranslatable() {
        return this.translatable;
    }

    @Override
    public String getString() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && component.text.equals(this.text)
                && component.translatable == this.translatable && component.style.equals(this.style);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        // Gives only the text, where Minecraft's toString also shows the contents' kind and the
        // style.
        return this.text;
    }
}
