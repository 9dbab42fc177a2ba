/*
 * Job 9: ModConfig's rules, against files in a temporary config folder.
 */
package com.pelnora.lib.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ModConfigTest {

    public static class Plain {
        @Setting(label = "Enabled")
        public boolean enabled = true;
        @Setting(label = "Level")
        public int level = 40;
        @Setting(label = "Ratio", min = 0.5, max = 2)
        public double ratio = 1;
        @Setting(label = "Name")
        public String name = "hud";
        public List<String> seen = new ArrayList<>();
    }

    public static class Moded {
        public enum Mode { OFF, LOW, HIGH }

        @Setting(label = "Mode")
        public Mode mode = Mode.HIGH;
    }

    public static class NoOff {
        public enum Mode { LOW, HIGH }

        @Setting(label = "Mode")
        public Mode mode = Mode.LOW;
    }

    /**
     * JUnit makes a new empty folder for each test and deletes it afterwards.
     */
    @TempDir
    Path game;

    @BeforeEach
    void useTempGameFolder() {
        System.setProperty("game.dir", game.toString());
    }

    private String file(String name) throws IOException {
        return Files.readString(game.resolve("config").resolve(name + ".json"));
    }

    @Test
    void firstGetWritesTheDefaults() throws IOException {
        Plain plain = ModConfig.of("plain", Plain.class).get();
        assertEquals(40, plain.level);
        // The written file has a space after each colon, which is why these checks, unlike
        // Game.file, keep spaces.
        assertTrue(file("plain").contains("\"level\": 40"));
    }

    @Test
    void loadFillsMissingFieldsAndClampsNumbersThenWritesBack() throws IOException {
        Files.createDirectories(game.resolve("config"));
        // level has no min or max, yet 250 is expected to come back as 100; ratio 0.1 rises to its
        // min 0.5; the missing name takes its default "hud"; and the fixed values are written
        // back.
        Files.writeString(game.resolve("config/plain.json"), "{\"level\": 250, \"ratio\": 0.1}");
        Plain plain = ModConfig.of("plain", Plain.class).get();
        assertEquals(100, plain.level);
        assertEquals(0.5, plain.ratio);
        assertEquals("hud", plain.name);
        assertTrue(file("plain").contains("\"level\": 100"));
        assertTrue(file("plain").contains("\"name\": \"hud\""));
    }

    @Test
    void fileWithASyntaxSlipIsNotOverwritten() throws IOException {
        Files.createDirectories(game.resolve("config"));
        // The missing comma makes the file unreadable: get() falls back to the defaults (level 40)
        // and leaves the text exactly as edited.
        String edited = "{\"level\": 90\n\"name\": \"mine\"}";
        Files.writeString(game.resolve("config/plain.json"), edited);
        assertEquals(40, ModConfig.of("plain", Plain.class).get().level);
        assertEquals(edited, file("plain"));
    }

    @Test
    void enabledSwitchIsSavedAndReloaded() {
        ModConfig<Plain> config = ModConfig.of("plain", Plain.class);
        assertTrue(config.hasSwitch());
        config.setOn(false);
        assertFalse(config.isOn());
        // Reload reads the file again, so false must have been saved by setOn.
        config.reload();
        assertFalse(config.get().enabled);
    }

    @Test
    void modeSwitchRemembersTheLastModeOrPicksTheFirstOne() {
        ModConfig<Moded> config = ModConfig.of("moded", Moded.class);
        config.setOn(false);
        assertEquals(Moded.Mode.OFF, config.get().mode);
        config.setOn(true);
        // Switching on restores HIGH, the mode in use before OFF.
        assertEquals(Moded.Mode.HIGH, config.get().mode);

        ModConfig<Moded> fresh = ModConfig.of("moded", Moded.class);
        fresh.setOn(false);
        // A new instance starts with no remembered mode; switching on picks LOW, the first
        // constant that is not OFF.
        ModConfig<Moded> restarted = ModConfig.of("moded", Moded.class);
        assertFalse(restarted.isOn());
        restarted.setOn(true);
        assertEquals(Moded.Mode.LOW, restarted.get().mode);
    }

    @Test
    void modeWithoutOffIsNoSwitch() {
        ModConfig<NoOff> config = ModConfig.of("nooff", NoOff.class);
        assertFalse(config.hasSwitch());
        // With no OFF constant there is nothing to switch, so setOn(false) leaves the mode at LOW
        // and isOn true.
        config.setOn(false);
        assertTrue(config.isOn());
        assertEquals(NoOff.Mode.LOW, config.get().mode);
    }

    @Test
    void resetKeepsFieldsThatAreNoSettings() throws IOException {
        ModConfig<Plain> config = ModConfig.of("plain", Plain.class);
        config.get().level = 90;
        config.get().seen.add("hud");
        // Reset restores every @Setting field and saves, but the non-setting list keeps its "hud"
        // entry.
        config.resetToDefaults();
        assertEquals(40, config.get().level);
        assertEquals(List.of("hud"), config.get().seen);
        assertTrue(file("plain").contains("\"level\": 40"));
        assertEquals(4, config.settings().size());
    }

    @Test
    void externalConfigGoesThroughItsOwner() {
        Plain held = new Plain();
        List<Plain> saved = new ArrayList<>();
        // The supplier hands back the held object and each save goes to saved.add, so no file is
        // used.
        ModConfig<Plain> config = ModConfig.external(Plain.class, () -> held, saved::add);
        assertSame(held, config.get());
        config.setOn(false);
        assertFalse(held.enabled);
        held.level = 300;
        // Reload clamps the held object in place: 300 becomes 100 on the same instance.
        config.reload();
        assertEquals(100, held.level);
        config.resetToDefaults();
        assertEquals(40, held.level);
        // Two saves are recorded across setOn, reload and reset, and each passes the held object
        // itself.
        assertEquals(List.of(held, held), saved);
        // No config folder is created, showing the external config writes no file.
        assertFalse(Files.exists(game.resolve("config")));
    }
}
