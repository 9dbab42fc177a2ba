/*
 * Stand-in for Minecraft's texture manager, not the game's class: keeps each texture registered,
 * by its identifier.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class TextureManager {

    public final Map<class_2960, class_1043> textures = new HashMap<>();

    /** Registers a texture under this identifier. */
    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }
}
