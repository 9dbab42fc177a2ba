/*
 * Jobs 3, 4 and 5: the mod list, the settings page and the PvP panel, clicked through as a player
 * would, with the rules they rest on (search, paging, the server lock).
 */
package com.pelnora.lib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.armorhud.ExampleModules;
import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_407;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ScreensTest {

    private static List<class_339> widgets() {
        return Game.CLIENT.field_1755.method_25396();
    }

    /** The ON/OFF toggle placed just before a module's row. */
    private static class_339 toggle(String name) {
        // A row's label is its name indented by four spaces and its toggle is the widget just
        // before it; a missing row gives indexOf -1, and get(-2) throws, failing the test.
        return widgets().get(Game.labels().indexOf("    " + name) - 1);
    }

    private static List<String> rows() {
        // Only row labels start with four spaces; trimming leaves the bare module names.
        return Game.labels().stream().filter(l -> l.startsWith("    ")).map(String::trim).toList();
    }

    @Test
    void listHasRowsTogglesCatalogAndLibrarySwitches() {
        class_310 client = Game.fresh();
        PelnoraModule hud = Game.module("armorhud");
        // Reset first so the toggle starts ON whatever earlier tests saved.
        hud.config().resetToDefaults();
        client.method_1507(new ModListScreen(null));
        assertEquals(PelnoraLib.modules().stream().map(PelnoraModule::name).toList(), rows());
        assertEquals("ON", Game.plain(toggle("Armor Watch HUD").message().getString()));
        // One click turns the config off, relabels the toggle and writes "enabled": false to the
        // file at once, with no Done needed.
        toggle("Armor Watch HUD").click();
        assertFalse(hud.config().isOn());
        assertEquals("OFF", Game.plain(toggle("Armor Watch HUD").message().getString()));
        assertTrue(Game.file("armorhud").contains("\"enabled\":false"));

        class_339 totem = Game.widget("Totem Tally");
        // click returns false on a row with no settings; Totem Tally's empty description leaves
        // only the notice in its tooltip.
        assertFalse(totem.click());
        assertEquals("No settings - it just works.", Game.tooltip(totem));
        // With a description, the tooltip puts it first, then a blank line, then the notice.
        assertEquals("Points back to where you died.\n\nNo settings - it just works.",
                Game.tooltip(Game.widget("Death Point Compass")));

        class_437 list = client.field_1755;
        // Catalog rows carry a "+ " prefix; clicking the first opens a class_407 whose url is
        // Catalog.PAGE, and Cancel returns to the same list.
        Game.widget("+ " + Catalog.notInstalled().get(0).name()).click();
        class_407 confirm = assertInstanceOf(class_407.class, client.field_1755);
        assertEquals(Catalog.PAGE, confirm.url);
        Game.widget("Cancel").click();
        assertSame(list, client.field_1755);

        Game.widget("Tips: ").click();
        assertTrue(Game.file("moskolib").contains("\"showTips\":false"));
        Game.widget("Tips: ").click();
        Game.widget("Pause button: ").click();
        // Tips was switched back on before the pause button was switched off, so the file shows
        // showTips true followed by pauseButton false.
        assertTrue(Game.file("moskolib").contains("\"showTips\":true,\"pauseButton\":false"));
        Game.widget("Pause button: ").click();
        Game.widget("Done").click();
        // The list was opened with a null parent, so Done leaves no screen.
        assertNull(client.field_1755);
    }

    @Test
    void searchNarrowsTheRowsAndPagesWrapAround() {
        class_310 client = Game.fresh();
        // At 427x240 six rows fit, so the eight modules take two pages, and the second page holds
        // the 7th and 8th names.
        client.resize(427, 240);
        client.method_1507(new ModListScreen(null));
        assertEquals(6, rows().size());
        assertTrue(Game.drawn().stream().anyMatch(d -> d.contains("\"Page 1 / 2\"")));
        // From the last page, > wraps to page 1, and < from page 1 wraps back to the last page.
        Game.widget(">").click();
        assertEquals(List.of("Shield Status", "Totem Tally"), rows());
        Game.widget(">").click();
        assertEquals("aardvark tools", rows().get(0));
        Game.widget("<").click();
        assertEquals(List.of("Shield Status", "Totem Tally"), rows());

        ((class_342) widgets().get(0)).type("REPLANT");
        assertEquals(List.of("Easy Harvest"), rows());
        assertEquals(220, Game.widget("Easy Harvest").width);
        // While a search is active, neither the page label nor the catalog's "+ " rows are shown.
        assertFalse(Game.drawn().stream().anyMatch(d -> d.contains("Page")));
        assertFalse(Game.labels().stream().anyMatch(l -> l.startsWith("+ ")));
        ((class_342) widgets().get(0)).type("fall");
        assertEquals(List.of("Fall Meter"), rows());
        // Size restored, since the client is shared with the other tests.
        client.resize(640, 360);
    }

    @Test
    void settingsPageSavesEachKindOfControlAndResets() {
        class_310 client = Game.fresh();
        PelnoraModule hud = Game.module("armorhud");
        hud.config().resetToDefaults();
        // The concrete config object is read directly to check each field after the clicks.
        ExampleModules.ArmorHudConfig config = (ExampleModules.ArmorHudConfig) hud.config().get();
        client.method_1507(new ModListScreen(null));
        class_437 list = client.field_1755;
        Game.widget("Armor Watch HUD").click();
        assertEquals("Armor Watch HUD", client.field_1755.title().getString());
        List<class_339> w = widgets();
        // The first two widgets, Enabled and Position, share one line; the enum value shows as
        // "Left of hotbar".
        assertEquals(w.get(0).y, w.get(1).y);
        assertEquals("Left of hotbar", w.get(1).value());

        // Flips Enabled to false; the next click moves Position from LEFT_OF_HOTBAR to
        // RIGHT_OF_HOTBAR.
        w.get(0).click();
        w.get(1).click();
        ((class_357) w.get(2)).slide(0.33);
        ((class_357) w.get(3)).slide(1);
        ((class_357) w.get(4)).slide(0);
        ((class_357) w.get(5)).slide(0.52);
        ((class_342) w.get(6)).type("Armour");
        w.get(7).click();
        assertFalse(config.enabled);
        assertEquals(ExampleModules.ArmorHudConfig.Corner.RIGHT_OF_HOTBAR, config.corner);
        assertEquals("Warn at %: 35", w.get(2).message().getString());
        assertEquals(0.5F, config.scale);
        assertEquals(0.5, config.opacity, 1e-9);
        assertEquals("Opacity: 0.50", w.get(5).message().getString());
        assertTrue(config.countTotems);
        // Every change is already saved, in field order, before Done is pressed.
        assertTrue(Game.file("armorhud").contains("{\"enabled\":false,\"corner\":\"RIGHT_OF_HOTBAR\","
                + "\"warnPercent\":35,\"refreshMillis\":2000,\"scale\":0.5,"), Game.file("armorhud"));
        assertTrue(Game.file("armorhud").contains("\"title\":\"Armour\",\"countTotems\":true}"));

        // Reset puts the defaults back, relabels the sliders and saves, so warnPercent reads 20 in
        // the field, the label and the file.
        Game.widget("Reset to defaults").click();
        assertEquals(20, config.warnPercent);
        assertEquals("Warn at %: 20", widgets().get(2).message().getString());
        assertTrue(Game.file("armorhud").contains("\"warnPercent\":20"));
        Game.widget("Done").click();
        assertSame(list, client.field_1755);
    }

    @Test
    void serverModuleLocksOnlyOnAServerThisClientDoesNotHost() {
        class_310 client = Game.fresh();
        // false is the case the test name gives as a server this client does not host.
        client.join(false);
        client.method_1507(new ModListScreen(null));
        class_339 leaves = toggle("Quick Leaves");
        // Quick Leaves is a server-side module, so its toggle ignores the click and explains why,
        // while Armor Watch HUD's toggle keeps field_22763 true.
        assertFalse(leaves.click());
        assertEquals("This mod's settings belong to the server - ask an operator.", Game.tooltip(leaves));
        assertTrue(toggle("Armor Watch HUD").field_22763);
        Game.widget("Quick Leaves").click();
        // On the locked page every widget but the last has field_22763 false, and a notice is
        // drawn.
        assertEquals(List.of(false, false, false, true), widgets().stream().map(w -> w.field_22763).toList());
        assertTrue(Game.drawn().stream().anyMatch(d -> d.contains("belong to the server you are on")));

        // When this client hosts, the same toggle and page stay usable.
        client.join(true);
        client.method_1507(new ModListScreen(null));
        assertTrue(toggle("Quick Leaves").field_22763);
        Game.widget("Quick Leaves").click();
        assertTrue(widgets().stream().allMatch(w -> w.field_22763));
    }

    @Test
    void pvpPanelSwitchesEveryPvpModule() {
        class_310 client = Game.fresh();
        PelnoraModule hud = Game.module("armorhud");
        PelnoraModule shield = Game.module("shieldstatus");
        // Both reset so the panel starts from ON, ON.
        hud.config().resetToDefaults();
        shield.config().resetToDefaults();
        client.method_1507(new ModListScreen(null));
        class_437 list = client.field_1755;
        Game.widget("PvP Panel").click();
        assertInstanceOf(PvpPanelScreen.class, client.field_1755);
        // Each PvP module gives a switch then its name; Totem Tally has no settings, so its switch
        // reads OFF and, as widget 4, has field_22763 false.
        assertEquals(List.of("ON", "Armor Watch HUD", "ON", "Shield Status", "OFF", "Totem Tally",
                "All ON", "All OFF", "Done"), Game.labels());
        assertFalse(widgets().get(4).field_22763);

        Game.widget("All OFF").click();
        assertFalse(hud.config().isOn());
        // Shield Status has no enabled flag, so All OFF sets its mode to OFF and saves it.
        assertTrue(Game.file("shieldstatus").contains("\"mode\":\"OFF\""));
        assertEquals(List.of("OFF", "OFF", "OFF"), List.of(Game.labels().get(0), Game.labels().get(2), Game.labels().get(4)));
        Game.widget("All ON").click();
        assertTrue(hud.config().isOn());
        // All ON brings the shield's mode back to ICON, the mode it had before being switched off.
        assertTrue(Game.file("shieldstatus").contains("\"mode\":\"ICON\""));
        assertEquals("ON", Game.labels().get(2));
        Game.widget("Done").click();
        assertSame(list, client.field_1755);
    }
}
