/*
 * Stand-in for Minecraft's ClickableWidget (class_339), not the game's class: a box with a label,
 * a tooltip and an active flag. An inactive widget ignores clicks, drags and typing.
 */
package net.minecraft;

public abstract class class_339 {

    /** Active; an inactive widget is shown greyed out and does nothing. */
    public boolean field_22763 = true;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Sets the label. */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Sets the tooltip. */
    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_2561 message() {
        return message;
    }

    /** The tooltip, or null when there is none. */
    public class_7919 tooltip() {
        return tooltip;
    }

    /** The value a player sees on the widget, or null for a widget that holds none. */
    public String value() {
        return null;
    }

    /** A click: runs the widget's action and returns true, or returns false while inactive. */
    public boolean click() {
        if (!field_22763) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }
}
