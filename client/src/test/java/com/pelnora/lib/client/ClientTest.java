/*
 * Jobs 2, 6 and 7: the keys, the first-join tips and the pause-menu button, driven the way the game
 * stand-in drives the client.
 */
package com.pelnora.lib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_433;

import org.junit.jupiter.api.Test;

/**
 * Every test here drives the one client held by Game, so each starts from Game.fresh(), and the
 * tips and pause-button tests set their switches back to true before ending because later tests
 * read the same settings.
 */
class ClientTest {

    /**
     * Looks the binding up by translation key among those registered on the shared client;
     * orElseThrow fails the test when no binding has that key.
     */
    private static class_304 key(String translationKey) {
        return Game.CLIENT.keys.stream().filter(k -> k.translationKey().equals(translationKey)).findFirst().orElseThrow();
    }

    private static void ticks(class_310 client, int n) {
        for (int i = 0; i < n; i++) client.tick();
    }

    /** Shows whatever tips earlier joins left queued. */
    private static void drain(class_310 client) {
        // The list grows by one entry per toast, so its size is how drain sees a new toast arrive.
        List<String> shown = client.method_1566().shown;
        // Stops after 130 ticks in a row with no new toast; 130 is more than the 120-tick gap the
        // tips test expects between toasts, so a quiet run that long means none are left queued.
        for (int quiet = 0; quiet < 130; quiet++) {
            int before = shown.size();
            client.tick();
            // Setting quiet to 0 restarts the count; the loop's increment then makes it 1, so
            // another 129 quiet ticks still follow.
            if (shown.size() != before) quiet = 0;
        }
    }

    @Test
    void keysOpenTheListAndThePanelOnlyWithNoScreenOpen() {
        class_310 client = Game.fresh();
        client.join(true);
        class_304 open = key("key.moskolib.open");
        class_304 pvp = key("key.moskolib.pvp");
        // The open binding sits in the library's own category and defaults to the J key.
        assertEquals("moskolib:keys", open.category().id.toString());
        assertEquals("J", open.method_16007().getString());
        open.press();
        client.tick();
        assertInstanceOf(ModListScreen.class, client.field_1755);
        // With the list already open, a press of the PvP binding changes nothing: both keys act
        // only when field_1755 is null.
        pvp.press();
        client.tick();
        assertInstanceOf(ModListScreen.class, client.field_1755);
        // Closing the list first is what lets the next PvP press reach the panel.
        client.method_1507(null);
        client.tick();
        assertNull(client.field_1755);
        pvp.press();
        client.tick();
        assertInstanceOf(PvpPanelScreen.class, client.field_1755);
    }

    @Test
    void tipsShowOnceEachOneToastEvery120TicksWhileAPlayerExists() {
        class_310 client = Game.fresh();
        List<String> shown = client.method_1566().shown;
        LibSettings settings = LibSettings.CONFIG.get();
        client.join(true);
        // Shows whatever this join and earlier tests queued, so before counts only the toasts this
        // test causes.
        drain(client);
        settings.showTips = true;
        settings.welcomeShown = false;
        settings.tipsShown.clear();
        int before = shown.size();
        // A join followed at once by a leave leaves no player, and 200 ticks then show no toast.
        client.join(true);
        client.leave();
        ticks(client, 200);
        assertEquals(before, shown.size());

        client.join(true);
        // After 121 ticks only the welcome is out; the second toast comes on the very next tick,
        // tick 122.
        ticks(client, 121);
        assertEquals(List.of("Sampleworks mods - Press J for settings"), shown.subList(before, shown.size()));
        ticks(client, 1);
        assertEquals(before + 2, shown.size());
        ticks(client, 400);
        // The welcome comes first, then each module tip as "name - tip", Armor Watch HUD before
        // Shield Status as in the module order.
        assertEquals(List.of("Sampleworks mods - Press J for settings",
                "Armor Watch HUD - Armor durability now shows beside your hotbar.",
                "Shield Status - Your shield's cooldown shows by the crosshair."), shown.subList(before, shown.size()));
        // Shown state is saved: welcomeShown becomes true and the armorhud id appears in the
        // library's config file.
        assertTrue(Game.file("moskolib").contains("\"welcomeShown\":true"));
        assertTrue(Game.file("moskolib").contains("\"armorhud\""));

        settings.showTips = false;
        settings.welcomeShown = false;
        settings.tipsShown.clear();
        client.join(true);
        ticks(client, 300);
        // before + 3 counts only the three toasts above, so with showTips off this join shows
        // none, and welcomeShown stays false, keeping the welcome for later.
        assertEquals(before + 3, shown.size());
        assertFalse(settings.welcomeShown);
        settings.showTips = true;
        client.join(true);
        // Switching tips back on and draining empties the queue this join just filled, so later
        // tests start with no pending toasts.
        drain(client);
    }

    @Test
    void pauseMenuButtonOpensTheListOnlyWhenSwitchedOn() {
        class_310 client = Game.fresh();
        LibSettings.CONFIG.get().pauseButton = true;
        // The button appears on a class_433 built with true and not on one built with false.
        class_433 pause = new class_433(true);
        client.method_1507(pause);
        Game.widget("Sampleworks Mods").click();
        assertInstanceOf(ModListScreen.class, client.field_1755);
        Game.widget("Done").click();
        // Done on the list returns to the very pause screen it was opened from.
        assertSame(pause, client.field_1755);
        client.method_1507(new class_433(false));
        assertFalse(Game.labels().contains("Sampleworks Mods"));
        LibSettings.CONFIG.get().pauseButton = false;
        client.method_1507(pause);
        assertFalse(Game.labels().contains("Sampleworks Mods"));
        // Put back on because LibSettings.CONFIG is shared with the other tests.
        LibSettings.CONFIG.get().pauseButton = true;
    }
}
