/*
 * Stand-in for Minecraft's ButtonWidget (class_4185), not the game's class: a labelled button that
 * runs its action when clicked while active. Built through a builder, as the game's is.
 */
package net.minecraft;

public class class_4185 extends class_339 {

    /** What a press does; it gets the pressed button. */
    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    private final PressAction onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** A builder for a button with this label and action. */
    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private class_7919 tooltip;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Position and size. */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** Tooltip. */
        public Builder method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** Builds the button. */
        public class_4185 method_46431() {
            class_4185 button = new class_4185(x, y, width, height, message, onPress);
            button.method_47400(tooltip);
            return button;
        }
    }
}
