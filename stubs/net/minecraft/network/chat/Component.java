// Stand-in for the host (Minecraft): chat text; a translatable one reads as its key, as no language is loaded.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String contents;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String contents) {
        this.contents = contents;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public Component withStyle(ChatFormatting style) {
        // Replaces the one stored colour, where Minecraft merges the format into the existing
        // style.
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(contents);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
