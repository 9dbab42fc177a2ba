/*
 * Stand-in for Fabric API's KeyBindingHelper, not the real Fabric API.
 */
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {

    private KeyBindingHelper() {
    }

    /** Adds the binding to the game's controls and returns it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().keys.add(binding);
        return binding;
    }
}
