/*
 * Stand-in for Mod Menu's ModMenuApi, not the real Mod Menu: the "modmenu" entrypoint. The game
 * stand-in's modmenu command plays Mod Menu's part and calls these factories.
 */
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {

    /** The screen behind this mod's own Configure button. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    /** Configure screens for other mods, by mod id. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
