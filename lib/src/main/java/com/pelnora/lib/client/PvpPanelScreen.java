/*
 * Shows one row for each registered module whose id is in PVP_IDS: a small ON/OFF switch on the
 * left and a wide button that opens that module's SettingsScreen. The row list is not stored but
 * filtered again from PelnoraLib.modules() whenever the page is built, the bulk buttons run or a
 * frame is drawn. The All ON and All OFF buttons write every switchable config and then rebuild
 * the page, and closing the page returns to the screen it was given.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * The PvP mod drawer. One switch per PvP mod, next to a button that opens its settings.
 */
public class PvpPanelScreen extends class_437 {

    /** Which modules count as PvP. */
    public static final Set<String> PVP_IDS = Set.of(
            "customcrosshair", "shieldstatus", "armorhud", "potiontimers",
            "totemcounter", "cpscombo", "targetinfo", "tntcountdown");

    private final class_437 parent;

    public PvpPanelScreen(class_437 parent) {
        super(class_2561.method_43470("PvP Panel"));
        this.parent = parent;
    }

    /**
     * Keeps registry order, and an id in PVP_IDS with no registered module simply yields no row.
     */
    public static List<PelnoraModule> pvpModules() {
        return PelnoraLib.modules().stream().filter(m -> PVP_IDS.contains(m.id())).toList();
    }

    @Override
    protected void method_25426() {
        List<PelnoraModule> mods = pvpModules();
        // Rows are 260 wide and centred, starting at y 44 and stepping 22 (a 20-high button plus a
        // 2-pixel gap); for a width of 427, x = 83.
        int w = 260;
        int x = (field_22789 - w) / 2;
        int y = 44;

        for (PelnoraModule m : mods) {
            // A switch needs a config with at least one setting that also reports hasSwitch;
            // otherwise the toggle starts as OFF without reading isOn.
            boolean hasSettings = m.config() != null && !m.config().settings().isEmpty();
            boolean hasSwitch = hasSettings && m.config().hasSwitch();

            class_4185 toggle = class_4185
                    .method_46430(onOff(hasSwitch && m.config().isOn()), b -> {
                        // The label is rebuilt from the config after the flip, so it follows the
                        // stored state rather than the old label.
                        m.config().setOn(!m.config().isOn());
                        b.method_25355(onOff(m.config().isOn()));
                    })
                    .method_46434(x, y, 44, 20)
                    .method_46431();
            // A disabled toggle never fires its action, so the config is not touched for modules
            // without a switch or without a config.
            toggle.field_22763 = hasSwitch;
            method_37063(toggle);

            class_4185 open = class_4185
                    .method_46430(class_2561.method_43470(m.name()),
                            b -> field_22787.method_1507(new SettingsScreen(this, m)))
                    .method_46434(x + 48, y, w - 48, 20)
                    .method_46431();
            // The settings button is only active when there are settings to show, which also means
            // SettingsScreen is never opened for a module without a config.
            open.field_22763 = hasSettings;
            if (!m.description().isEmpty()) {
                open.method_47400(class_7919
                        .method_47407(class_2561.method_43470(m.description() + "\n\n§7Click for settings")));
            }
            method_37063(open);

            y += 22;
        }

        // Three 100-wide buttons at centre offsets -154, -50 and +54 leave 4-pixel gaps, 28 pixels
        // above the bottom edge.
        int bottom = field_22790 - 28;
        method_37063(class_4185.method_46430(class_2561.method_43470("§aAll ON"), b -> setAll(true))
                .method_46434(field_22789 / 2 - 154, bottom, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("§cAll OFF"), b -> setAll(false))
                .method_46434(field_22789 / 2 - 50, bottom, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 54, bottom, 100, 20).method_46431());
    }

    private void setAll(boolean on) {
        for (PelnoraModule m : pvpModules()) {
            // Unlike the row toggles, this only needs a config with a switch, not a non-empty
            // settings list.
            if (m.config() != null && m.config().hasSwitch()) {
                m.config().setOn(on);
            }
        }
        // Rebuilds the page so every toggle label shows the state just written.
        method_41843();
    }

    private static class_2561 onOff(boolean on) {
        return class_2561.method_43470(on ? "§aON" : "§cOFF");
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_25300(field_22793,
                "§6⚔ §fPvP Panel §6⚔", field_22789 / 2, 12, 0xFFFFFFFF);
        // The count and key name are recomputed on every frame.
        String sub = pvpModules().isEmpty()
                ? "No PvP mods installed yet."
                : pvpModules().size() + " PvP mods  ·  press "
                        + PelnoraLibClient.pvpKeyName() + " to open this panel";
        graphics.method_25300(field_22793, sub, field_22789 / 2, 26, 0xFFAAAAAA);
    }

    @Override
    public void method_25419() {
        // Going back reopens the screen that opened this one.
        field_22787.method_1507(parent);
    }
}
