/*
 * Stand-in for Fabric Loader's ModMetadata, not the real loader: a mod's id, name and icon from
 * its fabric.mod.json.
 */
package net.fabricmc.loader.api.metadata;

import java.util.Optional;

public final class ModMetadata {

    private final String id;
    private final String name;
    private final String icon;

    public ModMetadata(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The icon's path inside the mod; one icon serves every size. */
    public Optional<String> getIconPath(int size) {
        return Optional.ofNullable(icon);
    }
}
