/*
 * Stand-in for Minecraft's Screen (class_437), not the game's class: a title and its widgets, kept
 * in the order they were added. The client hands it itself and a size, and init builds the
 * widgets afresh; closing returns to the game.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {

    /** Title. */
    protected final class_2561 field_22785;
    /** The client; set when the screen is opened. */
    protected class_310 field_22787;
    /** Width. */
    public int field_22789;
    /** Height. */
    public int field_22790;
    /** Text renderer. */
    protected TextRenderer field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 title() {
        return field_22785;
    }

    /** Opens the screen on this client at this size: builds the widgets again. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    /** Builds the widgets. */
    protected void method_25426() {
    }

    /** Draws the screen; the widgets themselves are not drawn here. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Closes the screen, back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Adds a widget and returns it. */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** Removes every widget and builds them again. */
    protected void method_41843() {
        children.clear();
        focused = null;
        method_25426();
    }

    /** Sets the focused widget. */
    public void method_25395(class_339 element) {
        focused = element;
    }

    public class_339 focused() {
        return focused;
    }

    /** The widgets, in order; adding to this list adds to the screen. */
    public List<class_339> method_25396() {
        return children;
    }
}
