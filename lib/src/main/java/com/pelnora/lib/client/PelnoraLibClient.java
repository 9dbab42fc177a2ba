/*
 * Sets up the library on the client. It registers two key bindings that open the list screen and
 * the PvP panel, queues first-join tips when the player joins a world, and adds a list button to
 * the pause screen. A per-tick handler handles the key presses and shows queued tips as toasts,
 * one every 120 ticks, and only while field_1724 is set. Queued tips and the welcome flag are
 * saved in LibSettings, so each one is shown once.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_370;
import net.minecraft.class_4185;
import net.minecraft.class_433;

import org.lwjgl.glfw.GLFW;

public class PelnoraLibClient implements ClientModInitializer {

    /**
     * All tips share one toast id with a 9000 ms display time, so a new tip replaces the one
     * before it.
     */
    private static final class_370.class_9037 TIP = new class_370.class_9037(9000L);
    private static class_304 openKey;
    private static class_304 pvpKey;
    /**
     * Title and body pairs waiting to be shown. Joining a world fills the queue and the tick
     * handler empties it; only client callbacks use it.
     */
    private static final List<class_2561[]> QUEUE = new ArrayList<>();
    /**
     * Ticks left before the next toast may be shown.
     */
    private static int cooldown;

    @Override
    public void onInitializeClient() {
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("moskolib", "keys"));
        // Opens the mod list; J by default, rebind under Options → Controls.
        openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.moskolib.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, category));
        // PvP panel (all your PvP mods at once); O by default.
        pvpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.moskolib.pvp", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until every recorded press is used up, so presses don't carry over to later
            // ticks. A screen opens only when field_1755 is null.
            while (openKey.method_1436()) {
                if (client.field_1755 == null) client.method_1507(new ModListScreen(null));
            }
            while (pvpKey.method_1436()) {
                if (client.field_1755 == null) client.method_1507(new PvpPanelScreen(null));
            }
            // One toast at a time - they replace each other, so send one every few seconds.
            if (cooldown > 0) { cooldown--; return; }
            if (!QUEUE.isEmpty() && client.field_1724 != null) {
                var tip = QUEUE.remove(0);
                class_370.method_27024(client.method_1566(), TIP, tip[0], tip[1]);
                // 120 ticks is six seconds at the game's 20 ticks per second.
                cooldown = 120;
            }
        });

        // World join: each mod's tips not seen yet appear as toasts, shown once.
        // Also covers brand-new worlds - they spawn a local server inside your client.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> queueTips(client));

        // Button in the pause menu (when enabled and any mod is installed) → opens the list.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // The button is added only when all of these hold, including pauseButton being on and
            // at least one module being present.
            if (screen instanceof class_433 pause
                    && pause.method_53558() && LibSettings.CONFIG.get().pauseButton && !PelnoraLib.modules().isEmpty()) {
                Screens.getButtons(screen).add(class_4185
                        .method_46430(class_2561.method_43470("Sampleworks Mods"), b -> client.method_1507(new ModListScreen(screen)))
                        .method_46434(4, 4, 90, 20).method_46431());
            }
        });
    }

    private static void queueTips(class_310 client) {
        var settings = LibSettings.CONFIG.get();
        // With tips off or no modules, nothing is queued or marked as seen, so the tips still
        // appear after tips are turned back on.
        if (!settings.showTips || PelnoraLib.modules().isEmpty()) return;
        boolean changed = false;
        if (!settings.welcomeShown) {
            QUEUE.add(new class_2561[]{
                    class_2561.method_43470("Sampleworks mods"),
                    class_2561.method_43470("Press " + openKey.method_16007().getString() + " for settings")});
            settings.welcomeShown = true;
            changed = true;
        }
        for (PelnoraModule module : PelnoraLib.modules()) {
            // Tips are keyed by module id, so a module whose id changes shows its tips again.
            if (settings.tipsShown.contains(module.id())) continue;
            for (String tip : module.firstJoinTips()) {
                QUEUE.add(new class_2561[]{
                        class_2561.method_43470(module.name()),
                        class_2561.method_43470(tip)});
            }
            // A module is marked seen when its tips are queued, so tips still waiting when the
            // game closes are never shown.
            settings.tipsShown.add(module.id());
            changed = true;
        }
        // Saves at most once per join, and only when something was added.
        if (changed) LibSettings.CONFIG.save();
    }

    public static String openKeyName() {
        // Falls back to "J" before the binding is registered, and pvpKeyName falls back to "O" the
        // same way.
        return openKey == null ? "J" : openKey.method_16007().getString();
    }

    public static String pvpKeyName() {
        return pvpKey == null ? "O" : pvpKey.method_16007().getString();
    }
}
