/*
 * Starts the mod once per test run the way the game stand-in does: the loader finds moskolib, the
 * example mod and this test mod (one module and one entrypoint that cannot be created), every main
 * and client entrypoint runs, and config/ lives in a temporary game folder.
 */
package com.pelnora.lib.client;

import static org.junit.jupiter.api.Assertions.fail;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.client.main.Main;

final class Game {

    static final Path DIR;
    static final class_310 CLIENT;

    static {
        try {
            DIR = Files.createTempDirectory("moskolib-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("game.dir", DIR.toString());
        CLIENT = Main.boot();
    }

    /** The test mod's module: a lowercase name, no settings. */
    public static class Aardvark implements PelnoraModule {
        public String id() { return "moskotest"; }
        public String name() { return "aardvark tools"; }
    }

    private Game() {
    }

    /** Out of any world, no screen, the default size. */
    static class_310 fresh() {
        CLIENT.leave();
        CLIENT.resize(640, 360);
        return CLIENT;
    }

    static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    static List<String> labels() {
        return CLIENT.field_1755.method_25396().stream().map(w -> plain(w.message().getString())).toList();
    }

    /** The first widget of the open screen whose label holds this text. */
    static class_339 widget(String label) {
        for (class_339 w : CLIENT.field_1755.method_25396()) {
            if (plain(w.message().getString()).contains(label)) return w;
        }
        return fail("No widget \"" + label + "\" in " + labels());
    }

    static String tooltip(class_339 widget) {
        return widget.tooltip() == null ? "" : widget.tooltip().text().getString();
    }

    /** What the open screen draws, formatting codes dropped. */
    static List<String> drawn() {
        class_332 context = new class_332();
        CLIENT.field_1755.method_25394(context, 0, 0, 0);
        return context.drawn.stream().map(Game::plain).toList();
    }

    static PelnoraModule module(String id) {
        return PelnoraLib.modules().stream().filter(m -> m.id().equals(id)).findFirst().orElseThrow();
    }

    /** The saved config file, without spaces. */
    static String file(String name) {
        try {
            return Files.readString(DIR.resolve("config").resolve(name + ".json")).replaceAll("\\s", "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
