/*
 * Builds one module's settings page from the reflective field list of its config: each field gets
 * a widget chosen by its Java type, laid out in one or two columns, and every widget writes
 * through set, which assigns the field on the config's object and saves at once. For a server-side
 * module while a world is loaded and method_1496 is false, all editing widgets and the reset
 * button are disabled and a notice is drawn. Reset restores defaults and rebuilds the page so the
 * widgets reread their values. NumberSlider converts between slider position and field value.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.api.ModConfig;
import com.pelnora.lib.api.PelnoraModule;
import com.pelnora.lib.api.Setting;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

/**
 * The settings page for one module.
 *
 * It is generated, not handwritten: every {@link com.pelnora.lib.api.ModConfig} knows its own
 * {@link Setting @Setting} fields, so the right widget can be built for each one - a switch for a
 * boolean, a cycling button for an enum, a slider for a number, a text box for a string. That is
 * why a new config needs no screen code.
 *
 * Every change is saved the moment it happens.
 */
public class SettingsScreen extends class_437 {

    private final class_437 parent;
    private final PelnoraModule module;
    private final ModConfig<?> config;
    private boolean locked;

    public SettingsScreen(class_437 parent, PelnoraModule module) {
        super(class_2561.method_43470(module.name()));
        this.parent = parent;
        this.module = module;
        this.config = module.config();
    }

    @Override
    protected void method_25426() {
        // Recomputed on each build, so the lock follows the current connection whenever the page
        // is rebuilt.
        locked = module.side() == PelnoraModule.Side.SERVER
                && field_22787.field_1687 != null
                && !field_22787.method_1496();

        List<Field> fields = config.settings();
        // More than seven fields gives two 150-wide columns with a 10 gap (310 total), otherwise
        // one 220-wide column; with nine fields on a 480-wide screen, left is 85 and field 3 sits
        // at x 245, one 24-pixel row down.
        int columns = fields.size() > 7 ? 2 : 1;
        int controlWidth = columns == 2 ? 150 : 220;
        int gap = 10;
        int totalWidth = columns * controlWidth + (columns - 1) * gap;
        int left = (field_22789 - totalWidth) / 2;
        // Moves the grid down 16 to leave room for the server notice drawn at y 44.
        int top = locked ? 62 : 46;

        // Every widget captures this one object and reads and writes its fields directly.
        Object target = config.get();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            int x = left + (i % columns) * (controlWidth + gap);
            int y = top + (i / columns) * 24;

            class_339 widget = control(field, target, x, y, controlWidth);
            // A skipped field still uses its grid slot, so it leaves a gap instead of shifting
            // later widgets.
            if (widget == null) {
                continue;
            }
            String description = field.getAnnotation(Setting.class).description();
            if (!description.isEmpty()) {
                widget.method_47400(class_7919
                        .method_47407(class_2561.method_43470(description)));
            }
            widget.field_22763 = !locked;
            method_37063(widget);
        }

        int bottom = field_22790 - 28;
        class_4185 reset = class_4185.method_46430(class_2561.method_43470("Reset to defaults"), b -> {
            // Widgets hold the values read when they were built, so the page is rebuilt to show
            // the defaults.
            config.resetToDefaults();
            method_41843();
        }).method_46434(field_22789 / 2 - 155, bottom, 150, 20).method_46431();
        reset.field_22763 = !locked;
        method_37063(reset);

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 5, bottom, 150, 20).method_46431());
    }

    /** Builds the widget for one setting, or null for a type it does not know how to edit. */
    private class_339 control(Field field, Object target, int x, int y, int w) {
        Setting setting = field.getAnnotation(Setting.class);
        class_2561 label = class_2561.method_43470(setting.label());
        Class<?> type = field.getType();

        try {
            // Checks compare exact classes, so a boxed Boolean or Integer field matches none of
            // them and gets no widget.
            if (type == boolean.class) {
                return class_5676.method_32614(field.getBoolean(target))
                        .method_32617(x, y, w, 20, label,
                                (btn, value) -> set(field, target, value));
            }
            if (type.isEnum()) {
                Object current = field.get(target);
                // The button cycles through the constants in declaration order, each shown through
                // pretty.
                List<Object> values = Arrays.asList((Object[]) type.getEnumConstants());
                return class_5676
                        .<Object>method_32606(v -> class_2561.method_43470(pretty(String.valueOf(v))), current)
                        .method_32620(values)
                        .method_32617(x, y, w, 20, label,
                                (btn, value) -> set(field, target, value));
            }
            if (type == int.class || type == long.class
                    || type == float.class || type == double.class) {
                return new NumberSlider(x, y, w, setting, field, target);
            }
            if (type == String.class) {
                class_342 box = new class_342(field_22793, x, y, w, 20, label);
                // String.valueOf turns a null field into the text null.
                box.method_1852(String.valueOf(field.get(target)));
                // The responder writes and saves on every edit of the text, not when the box loses
                // focus.
                box.method_1863(text -> set(field, target, text));
                return box;
            }
            // A field of a type we cannot show - skip it rather than crash the screen.
            return null;
        } catch (IllegalAccessException e) {
            // A field that cannot be read is skipped like an unsupported type.
            return null;
        }
    }

    private void set(Field field, Object target, Object value) {
        try {
            // On IllegalAccessException nothing is written and save is not called, while the
            // widget keeps showing the new value.
            field.set(target, value);
            config.save();
        } catch (IllegalAccessException ignored) {
        }
    }

    static String pretty(String raw) {
        // For SOME_MODE this gives some mode and then Some mode; an empty input comes back
        // unchanged.
        String text = raw.replace('_', ' ').toLowerCase();
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);
        graphics.method_25300(field_22793,
                "Changes are saved straight away", field_22789 / 2, 28, 0xFFAAAAAA);
        if (locked) {
            graphics.method_25300(field_22793,
                    "These settings belong to the server you are on - ask an operator.",
                    field_22789 / 2, 44, 0xFFFFCC55);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    /** A slider for a numeric setting that writes its snapped value straight into the field. */
    private final class NumberSlider extends class_357 {

        private final Setting setting;
        private final Field field;
        private final Object target;

        NumberSlider(int x, int y, int w, Setting setting, Field field, Object target) {
            // Starts with an empty message and position 0; the real position and label are set
            // just below.
            super(x, y, w, 20, class_2561.method_43473(), 0);
            this.setting = setting;
            this.field = field;
            this.target = target;
            double current = read();
            double range = setting.max() - setting.min();
            // Maps the stored value to a 0 to 1 position: with min 0, max 200 and value 50 the
            // position is 0.25; an empty or inverted range puts it at 0, and a value outside the
            // range at the nearer end.
            this.field_22753 = range <= 0 ? 0 : Math.max(0, Math.min(1, (current - setting.min()) / range));
            method_25346();
        }

        private double read() {
            try {
                return ((Number) field.get(target)).doubleValue();
            } catch (IllegalAccessException e) {
                // An unreadable field starts the slider at the minimum.
                return setting.min();
            }
        }

        /** The slider value, snapped to the nearest step and clamped to the setting's range. */
        private double snapped() {
            // With min 0, max 10 and step 0.5, position 0.37 gives raw 3.7, 7.4 steps, rounded to
            // 7, so 3.5; with step 4 at position 1, 2.5 steps round to 3 and 12 is clamped back to
            // 10.
            double raw = setting.min() + field_22753 * (setting.max() - setting.min());
            // A zero or negative step is treated as 1.
            double step = setting.step() <= 0 ? 1 : setting.step();
            double snapped = setting.min() + Math.round((raw - setting.min()) / step) * step;
            return Math.max(setting.min(), Math.min(setting.max(), snapped));
        }

        @Override
        protected void method_25346() {
            double v = snapped();
            // Whole-number types, and whole steps of 1 or more from a whole min, show a rounded
            // integer; otherwise two decimals, so 3.5 shows as 3.50.
            boolean whole = field.getType() == int.class || field.getType() == long.class
                    || setting.step() >= 1 && setting.step() % 1 == 0 && setting.min() % 1 == 0;
            String shown = whole ? String.valueOf(Math.round(v)) : String.format("%.2f", v);
            method_25355(class_2561.method_43470(setting.label() + ": " + shown));
        }

        @Override
        protected void method_25344() {
            double v = snapped();
            Class<?> t = field.getType();
            // Field.set needs the field's own wrapper type: int and long are rounded and float is
            // narrowed from the snapped double.
            Object boxed = t == int.class ? Integer.valueOf((int) Math.round(v))
                    : t == long.class ? Long.valueOf(Math.round(v))
                    : t == float.class ? (Object) Float.valueOf((float) v) : Double.valueOf(v);
            // Each value change is written and saved at once.
            SettingsScreen.this.set(field, target, boxed);
        }
    }
}
