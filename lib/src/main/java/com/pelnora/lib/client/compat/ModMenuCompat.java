/*
 * Gives Mod Menu the library's own config screen and a map from each module id to a factory that
 * opens that module's SettingsScreen. The map is rebuilt from PelnoraLib.modules() on every call.
 * Modules without a config or without settings get no entry, the same test that disables their
 * settings button in PvpPanelScreen.
 */
package com.pelnora.lib.client.compat;

import com.pelnora.lib.PelnoraLib;
import com.pelnora.lib.api.PelnoraModule;
import com.pelnora.lib.client.ModListScreen;
import com.pelnora.lib.client.SettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Connects Pelnora Library to Mod Menu.
 *
 * Pelnora Library puts its own entry into that list, and adds one per module that has settings.
 */
public class ModMenuCompat implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory builds a ModListScreen from the parent screen that Mod Menu passes in.
        return ModListScreen::new;
    }

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> map = new HashMap<>();
        for (PelnoraModule module : PelnoraLib.modules()) {
            if (module.config() == null || module.config().settings().isEmpty()) {
                continue;
            }
            // The entry takes the module's own id, so Mod Menu ties it to that module's page.
            map.put(module.id(), parent -> new SettingsScreen(parent, module));
        }
        return map;
    }
}
