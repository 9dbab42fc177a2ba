/*
 * Stand-in for Minecraft's TextFieldWidget (class_342), not the game's class: holds a line of text
 * and calls its listener with the text each time it changes.
 */
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(TextRenderer renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** The grey text shown while the box is empty. */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** Sets the text; the listener hears of it when it differs from what was there. */
    public void method_1852(String text) {
        if (text.equals(this.text)) return;
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    /** The listener called with the text on each change. */
    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /** A player typing this text in place of what was there; returns false while inactive. */
    public boolean type(String text) {
        if (!field_22763) return false;
        method_1852(text);
        return true;
    }

    @Override
    public String value() {
        return text.isEmpty() && placeholder != null ? "(" + placeholder.getString() + ")" : "\"" + text + "\"";
    }
}
