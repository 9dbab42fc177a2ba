/*
 * Holds the library's own settings in moskolib.json: two switches shown on the list screen, plus a
 * record of which tips were already queued.
 */
package com.pelnora.lib.client;

import com.pelnora.lib.api.ModConfig;
import com.pelnora.lib.api.Setting;

import java.util.ArrayList;
import java.util.List;

public class LibSettings {

    /**
     * The file is read on the first CONFIG.get(), not when the class loads.
     */
    public static final ModConfig<LibSettings> CONFIG = ModConfig.of("moskolib", LibSettings.class);

    @Setting(label = "First-join tips", description = "Show a short tip the first time you join a world with one of these mods.")
    public boolean showTips = true;

    @Setting(label = "Pause menu button", description = "Show a Sampleworks Mods button in the pause menu.")
    public boolean pauseButton = true;

    public List<String> tipsShown = new ArrayList<>();
    /**
     * Set to true the first time the welcome toast is queued.
     */
    public boolean welcomeShown = false;
}
