/*
 * Loads a mod's icon from its own container on first request and registers it as a texture under a
 * moskolib identifier. It then remembers the outcome per mod id, so later calls skip the work,
 * including calls for mods whose icon could not be loaded.
 */
package com.pelnora.lib.client;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Shows each mod's own icon beside its row, read straight from the mod
 * file - nothing bundled, nothing to keep in sync.
 */
public final class ModIcons {

    /**
     * Null is stored too, so a mod without a usable icon is looked up only once. containsKey,
     * rather than get, is what tells a cached null apart from a missing key.
     */
    private static final Map<String, class_2960> CACHE = new HashMap<>();

    private ModIcons() {
    }

    /** The icon texture for a mod, or null when it has none. Cached. */
    public static class_2960 get(String modId) {
        if (CACHE.containsKey(modId)) return CACHE.get(modId);
        class_2960 id = null;
        try {
            var mod = FabricLoader.getInstance().getModContainer(modId);
            if (mod.isPresent()) {
                var path = mod.get().getMetadata().getIconPath(64);
                if (path.isPresent()) {
                    var file = mod.get().findPath(path.get());
                    if (file.isPresent()) {
                        try (InputStream in = Files.newInputStream(file.get())) {
                            class_1011 image = class_1011.method_4309(in);
                            id = class_2960.method_60655("moskolib",
                                    "icon/" + modId.replaceAll("[^a-z0-9_.-]", "_"));
                            class_310.method_1551().method_1531()
                                    .method_4616(id, new class_1043(
                                            () -> "moskolib icon " + modId, image));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere, from opening the file to registering the texture, leaves null,
            // which is then cached like a missing icon.
            id = null;
        }
        CACHE.put(modId, id);
        return id;
    }
}
