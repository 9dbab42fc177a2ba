/*
 * Holds a fixed, ordered list of mod entries and, through the Fabric loader, tells which of them
 * are loaded in the running game. ALL is built with List.of, so it cannot be changed at runtime.
 * notInstalled filters it on every call by asking the loader about each entry, so the result
 * follows the current loader state rather than a cached one. ModListScreen reads notInstalled and
 * PAGE to fill its lower panel.
 */
package com.pelnora.lib.client;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Mods shown at the bottom of the in-game mod list. {@code id} is the mod id
 * used to decide whether it is already installed.
 */
public final class Catalog {

    /**
     * Only id is compared with the loader; name and blurb are display text. Changing an id changes
     * whether the entry counts as installed, while changing name or blurb does not.
     */
    public record Entry(String id, String name, String blurb) {
        public boolean installed() {
            // Asks the loader on every call, with no caching. An id that matches no loaded mod,
            // including a misspelled one, returns false, so the entry counts as not installed.
            return FabricLoader.getInstance().isModLoaded(id);
        }
    }

    /** Every listed mod. Ids must match each mod's fabric.mod.json. */
    public static final List<Entry> ALL = List.of(
            new Entry("smartfps", "Smart FPS Boost",
                    "Fixes only what is dropping your FPS, then puts it back."),
            new Entry("donutprices", "Donut Price Checker",
                    "Usual /ah prices in tooltips, deal markers, inventory value."),
            new Entry("moneytracker", "Donut Money Tracker",
                    "Money and shards earned this session, and money per hour."),
            new Entry("entityfps", "Entity FPS Boost",
                    "Item piles, XP orbs and item frames stop tanking FPS."),
            new Entry("particlebudget", "Particle FPS Boost",
                    "Caps particle floods from TNT, farms and effects."),
            new Entry("elytrahud", "Elytra Flight Panel",
                    "Speed, height, durability and warnings while gliding."),
            new Entry("meteorites", "Sky Rocks",
                    "Meteorites crash into your world with ore-filled craters."),
            new Entry("pulse", "Server Pulse",
                    "Random server events: treasure, storms, invasions."),
            new Entry("arcade", "Arcade",
                    "Quick minigames for your server: tag, gather and more."),
            new Entry("prankster", "Prankster",
                    "Harmless pranks to play on your friends."),
            new Entry("pocketnotes", "Pocket Notes",
                    "Play note block sounds right from your hand."),
            new Entry("customcrosshair", "Crosshair Studio",
                    "Your crosshair: 6 shapes, 8 colors, any size."),
            new Entry("shieldstatus", "Shield Status",
                    "Green, yellow, red: know when your shield is back."),
            new Entry("armorhud", "Armor Watch HUD",
                    "Armor durability next to the hotbar."),
            new Entry("potiontimers", "Potion Timers HUD",
                    "Active effects with time left."),
            new Entry("totemcounter", "Totem Tally",
                    "Totems left and pop messages."),
            new Entry("cpscombo", "CPS Combo Counter",
                    "Clicks per second and hit combo."),
            new Entry("targetinfo", "Target Distance",
                    "Distance in blocks to what you look at."),
            new Entry("tntcountdown", "TNT Fuse Timer",
                    "A countdown above every lit TNT."),
            new Entry("cooldownhud", "Cooldown HUD",
                    "Pearl, wind charge and shield cooldowns."),
            new Entry("fallmeter", "Fall Meter",
                    "Fall distance and mace smash damage."),
            new Entry("ballistics", "Ballistics Visualizer",
                    "See where arrows and pearls will land."),
            new Entry("throwingdiscs", "Throwing Disc",
                    "Ricocheting, returning discs with 3 enchantments."),
            new Entry("easyharvest", "Easy Harvest",
                    "Right-click crops to harvest and replant."),
            new Entry("quickleaves", "Quick Leaves",
                    "Leaves vanish fast after you chop a tree."),
            new Entry("ammocounter", "Ammo & Block Counter",
                    "Arrows and blocks left next to the crosshair."),
            new Entry("durabilityping", "Durability Ping",
                    "A warning before your tools break."),
            new Entry("deathcompass", "Death Point Compass",
                    "Points back to where you died."),
            new Entry("reversecrafting", "Slab & Stair Uncrafting",
                    "Turn slabs and stairs back into blocks."),
            new Entry("lapeace", "La Peace Lapis",
                    "IT'S LA PEACE! Lapis gear with the meme built in."),
            new Entry("vortexhack", "Vortex Hack",
                    "Singleplayer cheat menu with 24 tools.")
    );

    /**
     * The class exposes only static members and is never instantiated.
     */
    private Catalog() {
    }

    /** The subset not yet installed. */
    public static List<Entry> notInstalled() {
        // Keeps the order of ALL, so missing mods appear in the listed order. toList() returns an
        // unmodifiable list, which is empty when every entry is loaded. Example: with the 31
        // entries above and only the second and fifth ids loaded, the result holds the other 29.
        return ALL.stream().filter(e -> !e.installed()).toList();
    }

    /** Where the mods are listed for download. */
    public static final String PAGE = "https://www.curseforge.com/members/samplestudio/projects";
}
