/*
 * Jobs 1, 8, 10 and 11: module discovery, Mod Menu, the catalog and mod icons, through the shipped
 * classes as the loader stand-in starts them.
 */
package com.pelnora.lib.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class LibraryTest {

    @Test
    void modulesAreFoundSortedIgnoringCaseWithoutTheBrokenOne() {
        Game.fresh();
        // The sort ignores case: "aardvark tools" comes first, where a case-sensitive sort would
        // put it after every capitalized name; the module whose entrypoint cannot be created is
        // not listed, leaving eight.
        assertEquals(List.of("aardvark tools", "Armor Watch HUD", "Death Point Compass", "Easy Harvest",
                        "Fall Meter", "Quick Leaves", "Shield Status", "Totem Tally"),
                PelnoraLib.modules().stream().map(PelnoraModule::name).toList());
    }

    @Test
    void catalogLeavesOutTheLoadedModsInOrder() {
        // armorhud is the one catalog id the test expects to be loaded, so notInstalled() must be
        // ALL with just that entry removed, order kept.
        assertEquals(31, Catalog.ALL.size());
        List<Catalog.Entry> expected = new ArrayList<>(Catalog.ALL);
        expected.removeIf(e -> e.id().equals("armorhud"));
        assertEquals(expected, Catalog.notInstalled());
    }

    @Test
    void modMenuGivesTheListAndAPagePerModuleWithSettings() {
        class_310 client = Game.fresh();
        // Takes the first "modmenu" entrypoint and calls its factories as Mod Menu would.
        ModMenuApi api = FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)
                .get(0).getEntrypoint();
        // A null parent is passed, so the list is built with no screen behind it.
        client.method_1507(api.getModConfigScreenFactory().create(null));
        class_437 list = assertInstanceOf(ModListScreen.class, client.field_1755);
        Map<String, ConfigScreenFactory<?>> provided = api.getProvidedConfigScreenFactories();
        // Only the three example modules that return a config get a page; the four without
        // settings and the test module get none.
        assertEquals(Set.of("armorhud", "shieldstatus", "quickleaves"), provided.keySet());
        client.method_1507(provided.get("shieldstatus").create(list));
        assertEquals("Shield Status", client.field_1755.title().getString());
        Game.widget("Done").click();
        // The page was created with list as its parent, so Done goes back to that same instance.
        assertSame(list, client.field_1755);
    }

    @Test
    void iconIsRegisteredOnceAndDrawnBesideItsRow() {
        class_310 client = Game.fresh();
        client.method_1507(new ModListScreen(null));
        List<String> drawn = Game.drawn();
        class_339 row = Game.widget("Armor Watch HUD");
        // The icon is drawn 3 right of and 2 below the row's corner at 16x16; the message prints
        // everything drawn when the line is missing.
        assertTrue(drawn.contains("texture moskolib:icon/armorhud at " + (row.x + 3) + "," + (row.y + 2) + " 16x16"),
                drawn.toString());
        // One texture is drawn, and the test module returns no icon (checked below).
        assertEquals(1, drawn.stream().filter(d -> d.startsWith("texture")).count());
        class_2960 id = ModIcons.get("armorhud");
        class_1043 texture = client.method_1531().textures.get(id);
        assertEquals("moskolib:icon/armorhud", id.toString());
        assertSame(id, ModIcons.get("armorhud"));
        // A second get returns the same id and the texture map still holds the same object, so the
        // icon is registered only once.
        assertSame(texture, client.method_1531().textures.get(id));
        assertNull(ModIcons.get("moskotest"));
    }
}
