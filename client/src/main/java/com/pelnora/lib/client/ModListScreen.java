/*
 * Builds a paged, searchable list of the modules PelnoraLib reports, each with a button and an
 * optional on/off toggle. Below it sit a panel of catalog mods that are not loaded and a row of
 * library-wide toggles. method_25426 filters the modules by the query, works out how many rows
 * fit, and records each shown row's icon position and mod id in two parallel lists. method_25394
 * then draws the icons from those lists through ModIcons, along with the page and heading text.
 * query and page are fields, so they outlive each build.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

/**
 * One list of every installed mod module. Clicking a mod opens its
 * settings. Searchable, paged, two-column past six.
 */
public class ModListScreen extends class_437 {

    /**
     * The vertical pitch of one row: a 20-pixel button plus a 2-pixel gap. It is also the divisor
     * used to count how many rows fit.
     */
    private static final int ROW = 22;

    private final class_437 parent;
    /**
     * The y of the catalog heading, or -1 when no catalog rows fit, in which case method_25394
     * skips the heading.
     */
    private int moreTitleY = -1;
    private int moreShown;
    private String query = "";
    private int page;
    private int pages = 1;
    /**
     * The top-left corner of each visible row's icon, 3 pixels right and 2 pixels down from its
     * button, matched by index with iconMods.
     */
    private final List<int[]> iconSpots = new ArrayList<>();
    /** The mod id at each recorded spot, in the same order. */
    private final List<String> iconMods = new ArrayList<>();

    public ModListScreen(class_437 parent) {
        super(class_2561.method_43470("Sample Studio Mods"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        List<PelnoraModule> all = PelnoraLib.modules();
        List<PelnoraModule> modules = new ArrayList<>();
        // An empty or all-whitespace query keeps every module. Otherwise a module stays when its
        // name or description contains the query, ignoring case. Locale.ROOT makes the lowercasing
        // the same in every locale.
        String q = query.toLowerCase(Locale.ROOT).trim();
        for (PelnoraModule m : all) {
            if (!q.isEmpty()
                    && !m.name().toLowerCase(Locale.ROOT).contains(q)
                    && !m.description().toLowerCase(Locale.ROOT).contains(q)) continue;
            modules.add(m);
        }

        // Both lists are cleared before rows are added again, so a rebuild leaves no icons for
        // rows that are no longer shown.
        iconSpots.clear();
        iconMods.clear();
        // The bottom 28 pixels are kept for the toggle and Done row.
        int bottom = this.field_22790 - 28;
        int top = 40;

        class_342 search = new class_342(this.field_22793, this.field_22789 / 2 - 110, top, 220, 18,
                class_2561.method_43470("Search"));
        search.method_47404(class_2561.method_43470("\u00a77Search " + all.size() + " mods..."));
        search.method_1852(query);
        search.method_1863(text -> {
            // Only a real change in the text resets page to 0, because the narrower filter may
            // have fewer pages than the current index.
            if (!text.equals(query)) {
                query = text;
                page = 0;
                method_41843();
                method_25395(this.method_25396().stream().filter(c -> c instanceof class_342).findFirst().orElse(null));
            }
        });
        method_37063(search);
        top += 24;

        // The PvP button appears only when PvpPanelScreen reports modules, and it then pushes the
        // list 26 pixels lower.
        if (!PvpPanelScreen.pvpModules().isEmpty()) {
            method_37063(class_4185.method_46430(
                            class_2561.method_43470("\u00a76\u2694 \u00a7fPvP Panel \u00a76\u2694"),
                            b -> field_22787.method_1507(new PvpPanelScreen(this)))
                    .method_46434(this.field_22789 / 2 - 110, top, 220, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43470("All your PvP mods in one place.")))
                    .method_46431());
            top += 26;
        }

        // Example: a screen 240 high with the PvP button gives bottom 212 and top 90, so rowsFit
        // is (212-40-90)/22 = 3. With 10 modules in two columns, perPage is 6 and pages is
        // (10+5)/6 = 2.
        int columns = modules.size() > 6 ? 2 : 1;
        // Math.max(1, ...) keeps at least one row, so perPage is never zero and the page division
        // cannot fail, even on a very short screen.
        int rowsFit = Math.max(1, (bottom - 40 - top) / ROW);
        int perPage = rowsFit * columns;
        pages = Math.max(1, (modules.size() + perPage - 1) / perPage);
        // Clamps a stale page after the filter shrinks the list. With no modules, pages is 1, page
        // becomes 0 and subList(0, 0) is empty.
        page = Math.min(page, pages - 1);
        List<PelnoraModule> shown = modules.subList(page * perPage,
                Math.min(modules.size(), (page + 1) * perPage));

        // layoutColumns returns the y just below the last row, and the paging buttons and catalog
        // are placed from there.
        int y = layoutColumns(shown.size(), columns, top, (i, x, w, rowY) -> {
            PelnoraModule module = shown.get(i);
            iconSpots.add(new int[]{x + 3, rowY + 2});
            iconMods.add(module.id());
            boolean hasSettings = module.config() != null && !module.config().settings().isEmpty();
            // The same lock test as in SettingsScreen.method_25426, so the toggle here locks
            // exactly when that screen's controls would.
            boolean locked = module.side() == PelnoraModule.Side.SERVER
                    && field_22787.field_1687 != null && !field_22787.method_1496();
            boolean hasSwitch = hasSettings && module.config().hasSwitch();
            // The toggle takes 46 pixels, 44 wide plus a 2-pixel gap, so the name button and the
            // toggle together fill the column width.
            int nameWidth = hasSwitch ? w - 46 : w;

            class_4185 button = class_4185.method_46430(
                            class_2561.method_43470("    " + module.name()),
                            b -> field_22787.method_1507(new SettingsScreen(this, module)))
                    .method_46434(x, rowY, nameWidth, 20)
                    .method_46431();

            if (hasSwitch) {
                class_4185 toggle = class_4185.method_46430(onOff(module.config().isOn()), b -> {
                            module.config().setOn(!module.config().isOn());
                            b.method_25355(onOff(module.config().isOn()));
                        })
                        .method_46434(x + nameWidth + 2, rowY, 44, 20)
                        .method_46431();
                // The tooltip text follows the same locked flag as field_22763, so its message
                // always matches the toggle's state.
                toggle.field_22763 = !locked;
                toggle.method_47400(class_7919.method_47407(class_2561.method_43470(locked
                        ? "This mod's settings belong to the server - ask an operator."
                        : "Turn " + module.name() + " on or off.")));
                method_37063(toggle);
            }
            // A module without settings keeps its row, with field_22763 false, and gets a note
            // added to its tooltip.
            button.field_22763 = hasSettings;
            String tooltip = module.description();
            if (!hasSettings) {
                // Example: an empty description gives just the note, while a non-empty one gets a
                // blank line before the note.
                tooltip = (tooltip.isEmpty() ? "" : tooltip + "\n\n") + "No settings - it just works.";
            }
            if (!tooltip.isEmpty()) button.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            method_37063(button);
        });

        if (pages > 1) {
            method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
                        // Adding pages before the modulo wraps from the first page to the last
                        // instead of going negative. With 3 pages, < from page 0 gives (0+2)%3 =
                        // 2, and > from page 2 gives 0.
                        page = (page + pages - 1) % pages;
                        method_41843();
                    })
                    .method_46434(this.field_22789 / 2 - 70, y + 2, 20, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> {
                        page = (page + 1) % pages;
                        method_41843();
                    })
                    .method_46434(this.field_22789 / 2 + 50, y + 2, 20, 20).method_46431());
            // Moves the catalog below the paging row.
            y += 24;
        }

        // Catalog mods that are not installed; hidden while searching.
        List<Catalog.Entry> more = q.isEmpty() ? Catalog.notInstalled() : List.of();
        moreTitleY = -1;
        moreShown = 0;
        int moreColumns = 2;
        // Catalog rows fill the space from 18 pixels below y to 8 pixels above bottom, and a
        // negative count is clamped to 0 below, which hides the panel. Example: y 156 and bottom
        // 212 give (212-8-174)/22 = 1 row, so at most 2 entries.
        int moreRows = (bottom - 8 - (y + 18)) / ROW;
        int count = Math.min(more.size(), Math.max(0, moreRows) * moreColumns);
        if (count > 0) {
            moreTitleY = y + 6;
            // Counts only the entries that fit, not every missing mod, and this is the value
            // moreShown() reports.
            moreShown = count;
            layoutColumns(count, moreColumns, y + 18, (i, x, w, rowY) -> {
                Catalog.Entry entry = more.get(i);
                class_4185 button = class_4185.method_46430(
                                class_2561.method_43470("\u00a7b+ \u00a7f" + entry.name()),
                                b -> class_407.method_49623(this, Catalog.PAGE))
                        .method_46434(x, rowY, w, 20).method_46431();
                button.method_47400(class_7919.method_47407(class_2561.method_43470(entry.blurb()
                        + "\n\n\u00a77Click to open Sample Studio's mods on CurseForge.")));
                method_37063(button);
            });
        }

        // Lib-wide toggles.
        LibSettings settings = LibSettings.CONFIG.get();
        // Both toggles write into the shared settings object and save at once, so their values
        // persist without pressing Done.
        method_37063(class_5676.method_32614(settings.showTips)
                .method_32617(this.field_22789 / 2 - 154, bottom, 100, 20, class_2561.method_43470("Tips"),
                        (b, value) -> {
                            settings.showTips = value;
                            LibSettings.CONFIG.save();
                        }));
        method_37063(class_5676.method_32614(settings.pauseButton)
                .method_32617(this.field_22789 / 2 - 50, bottom, 100, 20, class_2561.method_43470("Pause button"),
                        (b, value) -> {
                            settings.pauseButton = value;
                            LibSettings.CONFIG.save();
                        }));
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(this.field_22789 / 2 + 54, bottom, 100, 20).method_46431());
    }

    private static class_2561 onOff(boolean on) {
        return class_2561.method_43470(on ? "\u00a7aON" : "\u00a7cOFF");
    }

    /** Lays out buttons in one column, or two past six. */
    private int layout(int count, int top, Place place) {
        return layoutColumns(count, count > 6 ? 2 : 1, top, place);
    }

    private int layoutColumns(int count, int columns, int top, Place place) {
        int buttonWidth = columns == 2 ? 172 : 220;
        int gap = 8;
        // Centres the block of columns. Two columns use 2*172+8 = 352 pixels, so on a width of 400
        // left is 24; one column uses 220.
        int left = (this.field_22789 - (columns * buttonWidth + (columns - 1) * gap)) / 2;
        for (int i = 0; i < count; i++) {
            // Indexes fill left to right and then wrap. With two columns, index 3 lands in the
            // second column of the second row.
            place.at(i, left + i % columns * (buttonWidth + gap), buttonWidth, top + i / columns * ROW);
        }
        // Rounds the row count up, so 5 items in 2 columns return top + 3*22, and a count of 0
        // returns top unchanged.
        return top + ((count + columns - 1) / columns) * ROW;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, 0xFFFFFFFF);
        // Each mod's own icon, lifted straight from its jar.
        for (int i = 0; i < iconSpots.size(); i++) {
            class_2960 icon = ModIcons.get(iconMods.get(i));
            if (icon != null) {
                int[] at = iconSpots.get(i);
                context.method_25290(class_10799.field_56883, icon, at[0], at[1], 0.0F, 0.0F, 16, 16, 16, 16);
            }
        }

        if (pages > 1) {
            context.method_25300(this.field_22793,
                    "Page " + (page + 1) + " / " + pages, this.field_22789 / 2, this.field_22790 - 46, 0xFFAAAAAA);
        }
        // The count uses every module, not the filtered list, so it stays the same while
        // searching.
        String sub = PelnoraLib.modules().isEmpty()
                ? "No Sample Studio mods with settings installed yet."
                : PelnoraLib.modules().size() + " installed  \u00b7  press "
                + PelnoraLibClient.openKeyName() + " in game to come back here";
        context.method_25300(this.field_22793, sub, this.field_22789 / 2, 22, 0xFFAAAAAA);
        if (moreTitleY >= 0) {
            context.method_25300(this.field_22793, "More from Sample Studio",
                    this.field_22789 / 2, moreTitleY, 0xFFFFD27F);
        }
    }

    /** How many catalog mods the panel draws. */
    public int moreShown() {
        // The count from the latest method_25426 pass. It is 0 before any build, while searching,
        // and when no catalog rows fit.
        return moreShown;
    }

    @Override
    public void method_25419() {
        // Opens the screen passed to the constructor, so leaving goes back to where the list was
        // opened from.
        field_22787.method_1507(parent);
    }

    /** Places one button at its position in the grid. */
    private interface Place {
        /**
         * Called once per slot with its index and position, and the caller looks up its item from
         * the index.
         */
        void at(int index, int x, int width, int y);
    }
}
