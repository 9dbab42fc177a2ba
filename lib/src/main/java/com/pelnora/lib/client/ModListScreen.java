/*
 * Builds the library's list screen from top to bottom. First comes an optional PvP panel button,
 * then one row per module with a settings button and, when its config has a switch, an ON/OFF
 * toggle. Below that sit buttons for catalog mods not yet installed, then a bottom bar with the
 * library's two switches and Done. method_25426 places the widgets and records where the catalog
 * heading goes; method_25394 draws the title, a subtitle and that heading. method_25419 goes back
 * to the parent screen.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

public class ModListScreen extends class_437 {

    /**
     * Vertical pitch of one row: a 20-high button plus 2 of spacing.
     */
    private static final int ROW = 22;

    /**
     * The screen to return to; it is null when the key opens this screen in game.
     */
    private final class_437 parent;

    public ModListScreen(class_437 parent) {
        super(class_2561.method_43470("Sampleworks Mods"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        var modules = PelnoraLib.modules();
        // Places the bottom bar 28 above field_22790.
        int bottom = field_22790 - 28;
        int top = 46;

        if (!PvpPanelScreen.pvpModules().isEmpty()) {
            method_37063(class_4185.method_46430(
                    class_2561.method_43470("§6⚔ §fPvP Panel §6⚔"), b -> field_22787.method_1507(new PvpPanelScreen(this)))
                    .method_46434(field_22789 / 2 - 110, top, 220, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43470("All your PvP mods in one place.")))
                    .method_46431());
            // Moves the module rows down below the PvP button.
            top += 26;
        }

        int y = layout(modules.size(), top, (i, x, w, rowY) -> {
            PelnoraModule module = modules.get(i);
            // The settings button works only when the config holds at least one @Setting field.
            // config() is called several times here, so a module should return the same instance
            // each time.
            boolean hasSettings = module.config() != null && !module.config().settings().isEmpty();
            // Locked only for SERVER modules while field_1687 is set and method_1496 is false.
            // Only the toggle is locked; the settings button stays enabled.
            boolean locked = module.side() == PelnoraModule.Side.SERVER && field_22787.field_1687 != null && !field_22787.method_1496();
            boolean hasSwitch = hasSettings && module.config().hasSwitch();
            // The toggle takes 44 plus a 2 gap, so the name button shrinks by 46.
            int nameWidth = hasSwitch ? w - 46 : w;
            var button = class_4185.method_46430(
                            class_2561.method_43470(module.name()),
                            b -> field_22787.method_1507(new SettingsScreen(this, module)))
                    .method_46434(x, rowY, nameWidth, 20)
                    .method_46431();
            if (hasSwitch) {
                var toggle = class_4185.method_46430(
                                onOff(module.config().isOn()),
                                b -> {
                                    module.config().setOn(!module.config().isOn());
                                    // The label is set from isOn() read after the change, so it
                                    // shows the stored state.
                                    b.method_25355(onOff(module.config().isOn()));
                                })
                        .method_46434(x + nameWidth + 2, rowY, 44, 20).method_46431();
                toggle.field_22763 = !locked;
                toggle.method_47400(class_7919.method_47407(class_2561.method_43470(
                        locked ? "This mod's settings belong to the server - ask an operator." : "Turn " + module.name() + " on or off.")));
                method_37063(toggle);
            }
            button.field_22763 = hasSettings;
            String tooltip = module.description();
            // For example, the description "Caps particles." becomes "Caps particles.\n\nNo
            // settings - it just works."
            if (!hasSettings) tooltip = (tooltip.isEmpty() ? "" : tooltip + "\n\n") + "No settings - it just works.";
            if (!tooltip.isEmpty()) button.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            method_37063(button);
        });

        // Mods not installed yet - buttons that open the CurseForge page.
        var more = Catalog.notInstalled();
        // Reset on every rebuild, so if a resize leaves no room for the catalog, its heading is no
        // longer drawn.
        moreTitleY = -1;
        moreShown = 0;
        int columns = 2;
        // Rows that fit between the catalog's first row at y + 18 and 8 above the bottom bar. For
        // example, bottom 412 and y 200 give (412 - 8 - 218) / 22 = 8 rows, which is 16 buttons in
        // two columns.
        int rowsFit = (bottom - 8 - (y + 18)) / ROW;
        // Math.max(0, ...) turns a negative row count into zero, so a crowded screen shows no
        // catalog section.
        int count = Math.min(more.size(), Math.max(0, rowsFit) * columns);
        if (count > 0) {
            moreTitleY = y + 6;
            moreShown = count;
            layoutColumns(count, columns, y + 18, (i, x, w, rowY) -> {
                var entry = more.get(i);
                var button = class_4185.method_46430(
                                class_2561.method_43470("§b+ §f" + entry.name()),
                                b -> class_407.method_49623(this, Catalog.PAGE))
                        .method_46434(x, rowY, w, 20).method_46431();
                button.method_47400(class_7919.method_47407(class_2561.method_43470(
                        entry.blurb() + "\n\n§7Click to open Sampleworks's mods on CurseForge.")));
                method_37063(button);
            });
        }

        // Lib's own settings.
        var settings = LibSettings.CONFIG.get();
        method_37063(class_5676.method_32614(settings.showTips)
                .method_32617(field_22789 / 2 - 154, bottom, 100, 20, class_2561.method_43470("Tips"), (b, value) -> {
                    settings.showTips = value;
                    // Each switch writes moskolib.json as soon as it is flipped.
                    LibSettings.CONFIG.save();
                }));
        method_37063(class_5676.method_32614(settings.pauseButton)
                .method_32617(field_22789 / 2 - 50, bottom, 100, 20, class_2561.method_43470("Pause button"), (b, value) -> {
                    settings.pauseButton = value;
                    LibSettings.CONFIG.save();
                }));

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 54, bottom, 100, 20).method_46431());
    }

    /**
     * -1 means there is no catalog heading to draw.
     */
    private int moreTitleY = -1;

    private static class_2561 onOff(boolean on) {
        return class_2561.method_43470(on ? "§aON" : "§cOFF");
    }

    @FunctionalInterface
    private interface Place { void at(int index, int x, int width, int y); }

    private int layout(int count, int top, Place place) {
        // More than six modules switch to two columns; for example, 7 modules fill 4 rows.
        return layoutColumns(count, count > 6 ? 2 : 1, top, place);
    }

    private int layoutColumns(int count, int columns, int top, Place place) {
        int buttonWidth = columns == 2 ? 172 : 220;
        int gap = 8;
        // Centres the block, which is 172 * 2 + 8 = 352 wide in two columns and 220 wide in one.
        int left = (field_22789 - (columns * buttonWidth + (columns - 1) * gap)) / 2;
        for (int i = 0; i < count; i++) {
            // Fills left to right, then down; in two columns, index 3 lands in the second column
            // of the second row.
            place.at(i, left + (i % columns) * (buttonWidth + gap), buttonWidth, top + (i / columns) * ROW);
        }
        // Returns the y just below the last row, rounding a partly filled row up; a count of 0
        // returns top.
        return top + ((count + columns - 1) / columns) * ROW;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);
        String sub = PelnoraLib.modules().isEmpty()
                ? "No Sampleworks mods with settings installed yet."
                : PelnoraLib.modules().size() + " installed  ·  press " + PelnoraLibClient.openKeyName() + " in game to come back here";
        graphics.method_25300(field_22793, sub, field_22789 / 2, 26, 0xFFAAAAAA);
        if (moreTitleY >= 0) {
            graphics.method_25300(field_22793, "More from Sampleworks", field_22789 / 2, moreTitleY, 0xFFFFD27F);
        }
    }

    /** How many catalog mods fit on this screen. */
    public int moreShown() {
        // Number of catalog buttons placed by the last layout; 0 before the first.
        return moreShown;
    }

    private int moreShown;

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
