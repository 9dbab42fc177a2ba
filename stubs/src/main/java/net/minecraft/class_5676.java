/*
 * Stand-in for Minecraft's CyclingButtonWidget (class_5676), not the game's class: shows
 * "label: value", and each click steps to the next of its values, wrapping round, then calls its
 * callback with the new value. The on/off builder cycles true and false, shown as ON and OFF.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {

    /** Called after each change with the button and its new value. */
    @FunctionalInterface
    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    private final class_2561 label;
    private final Function<T, class_2561> format;
    private final List<T> values;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, Builder<T> builder,
                       UpdateCallback<T> callback) {
        super(x, y, width, height, label);
        this.label = label;
        this.format = builder.format;
        this.values = builder.values;
        this.callback = callback;
        this.value = builder.start;
        method_25355(class_2561.method_43470(label.getString() + ": " + value()));
    }

    /** An on/off builder starting at the given value. */
    public static Builder<Boolean> method_32614(boolean start) {
        return new Builder<Boolean>(on -> class_2561.method_43470(on ? "ON" : "OFF"), start)
                .method_32620(List.of(true, false));
    }

    /** A builder that shows each value through format, starting at start. */
    public static <T> Builder<T> method_32606(Function<T, class_2561> format, T start) {
        return new Builder<>(format, start);
    }

    @Override
    protected void onClick() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        method_25355(class_2561.method_43470(label.getString() + ": " + value()));
        callback.onValueChange(this, value);
    }

    @Override
    public String value() {
        return format.apply(value).getString();
    }

    public static final class Builder<T> {
        private final Function<T, class_2561> format;
        private final T start;
        private final List<T> values = new ArrayList<>();

        private Builder(Function<T, class_2561> format, T start) {
            this.format = format;
            this.start = start;
            values.add(start);
        }

        /** The values to cycle through, in order. */
        public Builder<T> method_32620(Collection<T> values) {
            this.values.clear();
            this.values.addAll(values);
            return this;
        }

        /** Builds the button. */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label,
                                          UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
