/*
 * Stand-in for Minecraft's SliderWidget (class_357), not the game's class: holds a position from
 * 0 to 1. Moving it sets the position, applies the value and updates the label, through the two
 * methods each slider fills in.
 */
package net.minecraft;

public abstract class class_357 extends class_339 {

    /** The position, 0 to 1. */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Updates the label from the position. */
    protected abstract void method_25346();

    /** Applies the position to what the slider controls. */
    protected abstract void method_25344();

    /** A drag to this position, kept within 0 to 1; returns false while inactive. */
    public boolean slide(double position) {
        if (!field_22763) return false;
        field_22753 = Math.max(0, Math.min(1, position));
        method_25344();
        method_25346();
        return true;
    }

    @Override
    public String value() {
        return String.format("%.2f", field_22753);
    }
}
