/*
 * Holds a fixed list of companion mods, each with a mod id, a display name and a one-line blurb,
 * plus a single page link shared by all of them. notInstalled() filters the list against the mods
 * the Fabric loader reports as loaded, so the list screen offers only mods that are missing.
 * Whether a mod is installed is checked on every call and never cached.
 */
package com.pelnora.lib.client;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class Catalog {

    /**
     * Every entry opens this same page when its button is clicked on the list screen.
     */
    public static final String PAGE = "https://www.curseforge.com/members/sampleworks/projects";

    /**
     * id must match the Fabric mod id, because installed() passes it to isModLoaded.
     */
    public record Entry(String id, String name, String blurb) {
        public boolean installed() {
            return FabricLoader.getInstance().isModLoaded(id);
        }
    }

    /**
     * This order is the display order in the list screen's lower section; entries that don't fit
     * are dropped from the end.
     */
    public static final List<Entry> ALL = List.of(
            new Entry("smartfps", "Smart FPS Boost", "Fixes only what is dropping your FPS, then puts it back."),
            new Entry("donutprices", "Donut Price Checker", "Usual /ah prices in tooltips, deal markers, inventory value."),
            new Entry("moneytracker", "Donut Money Tracker", "Money and shards earned this session, and money per hour."),
            new Entry("entityfps", "Entity FPS Boost", "Item piles, XP orbs and item frames stop tanking FPS."),
            new Entry("particlebudget", "Particle FPS Boost", "Caps particle floods from TNT, farms and effects."),
            new Entry("elytrahud", "Elytra Flight Panel", "Speed, height, durability and warnings while gliding."),
            new Entry("meteorites", "Sky Rocks", "Meteorites crash into your world with ore-filled craters."),
            new Entry("pulse", "Server Pulse", "Random server events: treasure, storms, invasions."),
            new Entry("arcade", "Arcade", "Quick minigames for your server: tag, gather and more."),
            new Entry("prankster", "Prankster", "Harmless pranks to play on your friends."),
            new Entry("pocketnotes", "Pocket Notes", "Play note block sounds right from your hand."),
            new Entry("customcrosshair", "Crosshair Studio", "Your crosshair: 6 shapes, 8 colors, any size."),
            new Entry("shieldstatus", "Shield Status", "Green, yellow, red: know when your shield is back."),
            new Entry("armorhud", "Armor Watch HUD", "Armor durability next to the hotbar."),
            new Entry("potiontimers", "Potion Timers HUD", "Active effects with time left."),
            new Entry("totemcounter", "Totem Tally", "Totems left and pop messages."),
            new Entry("cpscombo", "CPS Combo Counter", "Clicks per second and hit combo."),
            new Entry("targetinfo", "Target Distance", "Distance in blocks to what you look at."),
            new Entry("tntcountdown", "TNT Fuse Timer", "A countdown above every lit TNT."));

    private Catalog() {}

    /** Mods you don't have yet - what the panel's "more" section shows. */
    public static List<Entry> notInstalled() {
        // Returns an unmodifiable list from Stream.toList, which is empty when every entry is
        // installed.
        return ALL.stream().filter(e -> !e.installed()).toList();
    }
}
