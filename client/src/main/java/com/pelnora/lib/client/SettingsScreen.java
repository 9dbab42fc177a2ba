/*
 * Builds one control for each field that config.settings() lists, reading and writing that field
 * on config.get() through reflection. method_25426 lays the controls out in a grid, and control
 * chooses a widget by the field's type. Every widget's change path ends in set, which writes the
 * field and calls config.save(). Numeric fields use NumberSlider, which maps a 0-1 slider position
 * onto the annotation's min, max and step. A lock flag, worked out again on each build, disables
 * every control and the reset button for SERVER-side modules when not on the integrated server.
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
 * Generates a settings UI for any {@link ModConfig} from its {@link Setting}
 * fields - reflection in, widget out. Every change saves immediately.
 * Settings are split into columns past seven.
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
        // On a remote server, a SERVER-side mod's settings belong to that
        // server, so the controls lock.
        locked = module.side() == PelnoraModule.Side.SERVER
                && field_22787.field_1687 != null && !field_22787.method_1496();
        List<Field> fields = config.settings();
        // Example: 8 fields give two columns 150 wide, 310 pixels in all, so on a width of 400
        // left is 45. Field 5 then lands in column 1, row 2, at x 205 and y 46+2*24 = 94.
        int columns = fields.size() > 7 ? 2 : 1;
        int columnWidth = columns == 2 ? 150 : 220;
        int gap = 10;
        int totalWidth = columns * columnWidth + (columns - 1) * gap;
        int left = (this.field_22789 - totalWidth) / 2;
        // A locked screen starts 16 pixels lower to leave room for the notice drawn at y 44.
        int top = locked ? 62 : 46;
        // All controls share this one target, so edits land on the object config.get() returned
        // when the screen was built.
        Object target = config.get();

        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            int x = left + (i % columns) * (columnWidth + gap);
            int y = top + (i / columns) * 24;
            class_339 widget = control(field, target, x, y, columnWidth);
            // An unsupported type is skipped but keeps its grid slot, which leaves a gap.
            if (widget == null) continue;
            String description = field.getAnnotation(Setting.class).description();
            if (!description.isEmpty()) {
                widget.method_47400(class_7919.method_47407(class_2561.method_43470(description)));
            }
            widget.field_22763 = !locked;
            method_37063(widget);
        }

        int bottom = this.field_22790 - 28;
        class_4185 reset = class_4185.method_46430(class_2561.method_43470("Reset to defaults"), b -> {
                    config.resetToDefaults();
                    method_41843();
                })
                .method_46434(this.field_22789 / 2 - 155, bottom, 150, 20).method_46431();
        // Reset follows the same lock as the controls, while Done is always left usable so a
        // locked screen can still be closed.
        reset.field_22763 = !locked;
        method_37063(reset);
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(this.field_22789 / 2 + 5, bottom, 150, 20).method_46431());
    }

    /** Builds the right widget for a field's type, or {@code null} if unsupported. */
    private class_339 control(Field field, Object target, int x, int y, int width) {
        Setting setting = field.getAnnotation(Setting.class);
        class_2561 label = class_2561.method_43470(setting.label());
        Class<?> type = field.getType();
        try {
            // Only primitive boolean, enums, the four primitive numeric types and String get a
            // control. Boxed types such as Integer fall through to null.
            if (type == boolean.class) {
                return class_5676.method_32614(field.getBoolean(target))
                        .method_32617(x, y, width, 20, label, (b, value) -> set(field, target, value));
            }
            if (type.isEnum()) {
                Object current = field.get(target);
                // Values cycle in declaration order, and each is labelled through pretty, so
                // FAST_MODE shows as Fast mode.
                List<Object> values = Arrays.<Object>asList(type.getEnumConstants());
                return class_5676.<Object>method_32606(v -> class_2561.method_43470(pretty(String.valueOf(v))), current)
                        .method_32620(values)
                        .method_32617(x, y, width, 20, label, (b, value) -> set(field, target, value));
            }
            if (type == int.class || type == long.class || type == float.class || type == double.class) {
                return new NumberSlider(x, y, width, setting, field, target);
            }
            if (type == String.class) {
                class_342 box = new class_342(this.field_22793, x, y, width, 20, label);
                box.method_1852(String.valueOf(field.get(target)));
                // Every text change goes through set, so each keystroke saves the config.
                box.method_1863(text -> set(field, target, text));
                return box;
            }
        } catch (IllegalAccessException ignored) {
            // An unreadable field is simply left without a control.
        }
        return null;
    }

    private void set(Field field, Object target, Object value) {
        // Writes the field, then saves. If the write throws IllegalAccessException, save is not
        // reached and the change is dropped without notice.
        try {
            field.set(target, value);
            config.save();
        } catch (IllegalAccessException ignored) {
        }
    }

    static String pretty(String raw) {
        // Example: HIGH_DETAIL becomes High detail. An empty string is returned as is, which
        // avoids calling charAt(0) on nothing.
        String text = raw.replace('_', ' ').toLowerCase();
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        context.method_25300(this.field_22793,
                "Changes are saved straight away", this.field_22789 / 2, 28, 0xFFAAAAAA);
        // Fills the gap the locked layout leaves by starting its controls at 62 instead of 46.
        if (locked) {
            context.method_25300(this.field_22793,
                    "These settings belong to the server you are on - ask an operator.",
                    this.field_22789 / 2, 44, 0xFFFFCC55);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    /**
     * Slider for a numeric setting, honouring its {@code min}/{@code max}/
     * {@code step}. A {@code step} of zero or less counts as 1.
     */
    private final class NumberSlider extends class_357 {
        private final Setting setting;
        private final Field field;
        private final Object target;

        NumberSlider(int x, int y, int width, Setting setting, Field field, Object target) {
            super(x, y, width, 20, class_2561.method_43473(), 0.0);
            this.setting = setting;
            this.field = field;
            this.target = target;
            // The slider position is the value's share of the range: min 0, max 20 and a stored 5
            // give 0.25. A zero or negative range pins the position at 0, and a value outside the
            // range sits at the nearer end.
            double current = read();
            double range = setting.max() - setting.min();
            this.field_22753 = range <= 0 ? 0 : Math.max(0, Math.min(1, (current - setting.min()) / range));
            // Runs only after setting, field and target are assigned, because the label it builds
            // reads all three.
            method_25346();
        }

        private double read() {
            try {
                return ((Number) field.get(target)).doubleValue();
            } catch (IllegalAccessException e) {
                // An unreadable field starts the slider at min.
                return setting.min();
            }
        }

        /** The value snapped to the nearest {@code step}, clamped to range. */
        private double snapped() {
            double raw = setting.min() + this.field_22753 * (setting.max() - setting.min());
            double step = setting.step() <= 0 ? 1.0 : setting.step();
            // Counts steps from min, and the clamp below catches any overshoot. Example: min 0,
            // max 10, step 4 and raw 5.5 give round(1.375) = 1 step, so 4. Raw 10 gives round(2.5)
            // = 3 steps, so 12, which is clamped to 10.
            double snapped = setting.min() + Math.round((raw - setting.min()) / step) * step;
            return Math.max(setting.min(), Math.min(setting.max(), snapped));
        }

        @Override
        protected void method_25346() {
            double v = snapped();
            // int and long fields, and any whole step of 1 or more from a whole min, show whole
            // numbers. Other values show two decimals, so a float with step 0.05 reads 0.35.
            boolean whole = field.getType() == int.class || field.getType() == long.class
                    || setting.step() >= 1 && setting.step() % 1 == 0 && setting.min() % 1 == 0;
            String shown = whole ? String.valueOf(Math.round(v)) : String.format("%.2f", v);
            method_25355(class_2561.method_43470(setting.label() + ": " + shown));
        }

        @Override
        protected void method_25344() {
            double v = snapped();
            Class<?> t = field.getType();
            // Rounds the value for int and long fields and narrows it for float fields, so the
            // stored value matches the type the field is declared with.
            Object boxed = t == int.class ? (Object) (int) Math.round(v)
                    : t == long.class ? (Object) Math.round(v)
                    : t == float.class ? (Object) (float) v : (Object) v;
            // Goes through the outer screen's set, so a slider change is saved the same way as
            // every other control.
            SettingsScreen.this.set(field, target, boxed);
        }
    }
}
