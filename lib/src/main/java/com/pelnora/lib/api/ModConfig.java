/*
 * Ties a settings class to a pretty-printed JSON file in the Fabric config directory. When built
 * with external(), it ties the class instead to an object that other code holds and saves.
 * Settings are the public, non-static, non-final fields marked @Setting. Reflection over them
 * clamps numbers on load, resets fields from a fresh instance, and finds an on/off switch: a
 * boolean named "enabled" or an enum named "mode" that has an OFF constant. get() loads on first
 * use, and every method that changes values ends with save().
 */
package com.pelnora.lib.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

/**
 * JSON-backed config with annotated settings, an on/off switch and reset.
 * Either owns its object, or borrows one: pass getter/saver
 * and usage stays identical - get() / reload() / save() / resetToDefaults().
 */
public final class ModConfig<T> {

    /**
     * Pretty printing keeps the file readable for hand edits, and clamp() pulls hand-edited
     * numbers back into range.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String name;
    private final Class<T> type;
    /**
     * Holds the object this config owns; stays null in external mode.
     */
    private T value;
    private Supplier<T> externalGet;
    private Consumer<T> externalSave;

    private ModConfig(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The file is fileName + ".json" under the config directory, and nothing is read until get()
     * or reload() is called.
     */
    public static <T> ModConfig<T> of(String fileName, Class<T> type) {
        return new ModConfig<>(fileName, type);
    }

    /** Borrow an existing config object instead of owning one. */
    public static <T> ModConfig<T> external(Class<T> type, Supplier<T> current, Consumer<T> save) {
        // No file name is kept, so get, reload and save go through the supplier and consumer
        // instead.
        ModConfig<T> config = new ModConfig<>(null, type);
        config.externalGet = current;
        config.externalSave = save;
        return config;
    }

    public T get() {
        // In external mode the owner's object is read on every call and never cached here.
        if (externalGet != null) return externalGet.get();
        // The first call loads from disk, or from defaults, and writes the result back, so the
        // file exists afterwards.
        if (value == null) reload();
        return value;
    }

    /** The field that switches the mod on or off: the "enabled" boolean, or the "mode" enum with OFF. */
    private Field switchField() {
        // Fields are checked in getFields order and the first match wins. A field named "enabled"
        // that is not a boolean, or a "mode" enum with no OFF constant, is passed over.
        for (Field field : settings()) {
            if (field.getName().equals("enabled") && field.getType() == boolean.class) return field;
            if (field.getName().equals("mode") && field.getType().isEnum() && offConstant(field.getType()) != null) return field;
        }
        return null;
    }

    private static Object offConstant(Class<?> enumType) {
        // Constants are matched by name, so OFF can sit anywhere in the enum.
        for (Object c : enumType.getEnumConstants()) if (((Enum<?>) c).name().equals("OFF")) return c;
        return null;
    }

    /** True for mods with a one-tap on/off switch in their settings. */
    public boolean hasSwitch() {
        return switchField() != null;
    }

    public boolean isOn() {
        Field field = switchField();
        // A config with no switch field reports itself as on.
        if (field == null) return true;
        try {
            Object v = field.get(get());
            // An enum switch counts as on for any constant other than OFF, compared by identity.
            return field.getType() == boolean.class ? (Boolean) v : v != offConstant(field.getType());
        } catch (IllegalAccessException ignored) {
            return true;
        }
    }

    /**
     * Holds the last non-OFF mode seen when switching off, so switching back on restores that mode
     * and not the first constant. It lives only in memory and is lost on restart.
     */
    private Object lastOnMode;

    /** Turn the mod on/off via its switch field, saving immediately. */
    public void setOn(boolean on) {
        Field field = switchField();
        if (field == null) return;
        try {
            if (field.getType() == boolean.class) {
                field.setBoolean(get(), on);
            } else {
                Object off = offConstant(field.getType());
                Object current = field.get(get());
                if (!on) {
                    // Switching off while the mode is already OFF keeps the mode remembered
                    // earlier.
                    if (current != off) lastOnMode = current;
                    field.set(get(), off);
                } else if (current == off) {
                    // First mode that is not OFF, for when no earlier mode is remembered.
                    Object first = off;
                    for (Object c : field.getType().getEnumConstants()) {
                        if (c != off) { first = c; break; }
                    }
                    // Example with enum {OFF, LOW, HIGH} set to HIGH: turning off stores HIGH and
                    // sets OFF, and turning on sets HIGH again. If no mode was remembered, turning
                    // on picks LOW.
                    field.set(get(), lastOnMode != null ? lastOnMode : first);
                }
            }
            // save() runs even when nothing changed, for example when turning on an enum mode that
            // is already on.
            save();
        } catch (IllegalAccessException ignored) {}
    }

    public Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(name + ".json");
    }

    public void reload() {
        // External mode only reads the object again and clamps it; nothing is written and the file
        // path is not used.
        if (externalGet != null) { value = externalGet.get(); clamp(); return; }
        T loaded = null;
        boolean unreadable = false;
        if (Files.exists(path())) {
            try (Reader reader = Files.newBufferedReader(path())) {
                // A missing file, JSON that cannot be read, or a file holding only null all leave
                // loaded null, and then the defaults are used.
                loaded = GSON.fromJson(reader, type);
            } catch (Exception e) {
                unreadable = true;
            }
        }
        value = loaded != null ? loaded : defaults();
        clamp();
        // Writing back at once stores the defaults, the clamped values and any fields the file
        // lacked. A file that cannot be read is left as it is, so a slip in a hand edit does not
        // erase the settings in it.
        if (!unreadable) save();
    }

    public void save() {
        // In external mode the owner's consumer gets the current object.
        if (externalSave != null) { externalSave.accept(get()); return; }
        // If nothing has been loaded yet there is nothing to write, so calling save() before get()
        // does nothing.
        if (value == null) return;
        try {
            // Creates the config directory if it is missing. Write errors are swallowed and the
            // values in memory stay in use.
            Files.createDirectories(path().getParent());
            try (Writer writer = Files.newBufferedWriter(path())) {
                GSON.toJson(value, writer);
            }
        } catch (Exception ignored) {
        }
    }

    public void resetToDefaults() {
        T fresh = defaults();
        T target = get();
        try {
            // Only @Setting fields are reset; other public fields, such as bookkeeping lists, keep
            // their values.
            for (Field field : settings()) {
                field.set(target, field.get(fresh));
            }
        } catch (IllegalAccessException ignored) {
            // Not copyable field by field - swap the object (external configs push to their owner).
            if (externalGet == null) value = fresh;
        }
        save();
    }

    /** Public fields annotated with {@link Setting}. */
    public List<Field> settings() {
        List<Field> out = new ArrayList<>();
        for (Field field : allFields()) {
            if (field.isAnnotationPresent(Setting.class)) out.add(field);
        }
        // Builds a new list on each call, and callers cannot change it.
        return Collections.unmodifiableList(out);
    }

    private List<Field> allFields() {
        List<Field> out = new ArrayList<>();
        for (Field field : type.getFields()) {
            int mods = field.getModifiers();
            // Static and final fields are never treated as settings, even when they carry the
            // annotation.
            if (Modifier.isStatic(mods) || Modifier.isFinal(mods)) continue;
            out.add(field);
        }
        return out;
    }

    private T defaults() {
        try {
            // Defaults come from the no-argument constructor and the field initialisers.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a public no-argument constructor", e);
        }
    }

    /** Keep hand-edited or stale files inside the allowed range. */
    private void clamp() {
        // Built at most once per clamp, and only when a null field needs filling.
        T fresh = null;
        for (Field field : settings()) {
            Setting setting = field.getAnnotation(Setting.class);
            try {
                Class<?> t = field.getType();
                if (t == int.class) {
                    int v = field.getInt(value);
                    // Bounds are doubles and apply to every numeric setting, 0 to 100 unless set.
                    // For example, an int with the default range read as 250 becomes 100, and -5
                    // becomes 0.
                    field.setInt(value, (int) Math.max(setting.min(), Math.min(setting.max(), v)));
                } else if (t == long.class) {
                    long v = field.getLong(value);
                    field.setLong(value, (long) Math.max(setting.min(), Math.min(setting.max(), v)));
                } else if (t == float.class) {
                    float v = field.getFloat(value);
                    field.setFloat(value, (float) Math.max(setting.min(), Math.min(setting.max(), v)));
                } else if (t == double.class) {
                    double v = field.getDouble(value);
                    field.setDouble(value, Math.max(setting.min(), Math.min(setting.max(), v)));
                } else if (field.get(value) == null) {
                    // Field missing from the JSON (old or hand-made file): fill from defaults.
                    if (fresh == null) fresh = defaults();
                    field.set(value, field.get(fresh));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
