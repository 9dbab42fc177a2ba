/*
 * An example companion mod, written as a mod author would with the library's public API only. Its
 * fabric.mod.json lists each module below under the "moskolib" entrypoint, so the library's list
 * shows them: configs switched by an "enabled" boolean or by a "mode" enum with OFF, settings of
 * every type the settings page edits, a server-side module, PvP modules and modules with no
 * settings.
 */
package com.example.armorhud;

import com.pelnora.lib.api.ModConfig;
import com.pelnora.lib.api.PelnoraModule;
import com.pelnora.lib.api.Setting;

import java.util.List;

public final class ExampleModules {

    private ExampleModules() {
    }

    /** The mod's own module: its id is the mod id, so the list shows the mod's icon beside it. */
    public static class ArmorHud implements PelnoraModule {
        static final ModConfig<ArmorHudConfig> CONFIG = ModConfig.of("armorhud", ArmorHudConfig.class);

        public String id() { return "armorhud"; }
        public String name() { return "Armor Watch HUD"; }
        public String description() { return "Armor durability next to the hotbar."; }
        public ModConfig<?> config() { return CONFIG; }
        public List<String> firstJoinTips() { return List.of("Armor durability now shows beside your hotbar."); }
    }

    public static class ArmorHudConfig {
        public enum Corner { LEFT_OF_HOTBAR, RIGHT_OF_HOTBAR, TOP_LEFT }

        @Setting(label = "Enabled")
        public boolean enabled = true;
        @Setting(label = "Position", description = "Where the panel sits.")
        public Corner corner = Corner.LEFT_OF_HOTBAR;
        @Setting(label = "Warn at %", min = 0, max = 100, step = 5)
        public int warnPercent = 20;
        @Setting(label = "Refresh ms", min = 50, max = 2000, step = 50)
        public long refreshMillis = 250;
        @Setting(label = "Scale", min = 0.5, max = 3, step = 0.25)
        public float scale = 1;
        @Setting(label = "Opacity", min = 0, max = 1, step = 0.05)
        public double opacity = 0.8;
        @Setting(label = "Title")
        public String title = "Armor";
        @Setting(label = "Count totems")
        public boolean countTotems = false;
    }

    /** A PvP module switched by its mode. */
    public static class ShieldStatus implements PelnoraModule {
        static final ModConfig<ShieldStatusConfig> CONFIG = ModConfig.of("shieldstatus", ShieldStatusConfig.class);

        public String id() { return "shieldstatus"; }
        public String name() { return "Shield Status"; }
        public String description() { return "Green, yellow, red: know when your shield is back."; }
        public ModConfig<?> config() { return CONFIG; }
        public List<String> firstJoinTips() { return List.of("Your shield's cooldown shows by the crosshair."); }
    }

    public static class ShieldStatusConfig {
        public enum Mode { OFF, ICON, BAR }

        @Setting(label = "Mode")
        public Mode mode = Mode.ICON;
    }

    /** Its settings live on the server, so they lock on a server this client does not host. */
    public static class QuickLeaves implements PelnoraModule {
        static final ModConfig<QuickLeavesConfig> CONFIG = ModConfig.of("quickleaves", QuickLeavesConfig.class);

        public String id() { return "quickleaves"; }
        public String name() { return "Quick Leaves"; }
        public String description() { return "Leaves vanish fast after you chop a tree."; }
        public ModConfig<?> config() { return CONFIG; }
        public Side side() { return Side.SERVER; }
    }

    public static class QuickLeavesConfig {
        @Setting(label = "Enabled")
        public boolean enabled = true;
        @Setting(label = "Decay ticks", min = 1, max = 200)
        public int decayTicks = 20;
    }

    /** A module with no settings. */
    abstract static class Plain implements PelnoraModule {
        private final String id;
        private final String name;
        private final String description;

        Plain(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        public String id() { return id; }
        public String name() { return name; }
        public String description() { return description; }
    }

    public static class TotemTally extends Plain {
        public TotemTally() { super("totemcounter", "Totem Tally", ""); }
    }

    public static class DeathCompass extends Plain {
        public DeathCompass() { super("deathcompass", "Death Point Compass", "Points back to where you died."); }
    }

    public static class FallMeter extends Plain {
        public FallMeter() { super("fallmeter", "Fall Meter", "Fall distance and mace smash damage."); }
    }

    public static class EasyHarvest extends Plain {
        public EasyHarvest() { super("easyharvest", "Easy Harvest", "Right-click crops to harvest and replant."); }
    }
}
