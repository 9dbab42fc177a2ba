/*
 * Contract a mod implements to appear in the library's list. id and name are required; the
 * defaults give an empty description, no config, no tips and the CLIENT side. The list screen and
 * the tips queued on world join call these methods each time they run.
 */
package com.pelnora.lib.api;

import java.util.List;

/**
 * The shared contract. One line in your fabric.mod.json adds your mod to the in-game list:
 *
 *   "moskolib": [ "your.package.YourModule" ]
 *
 * Optional - without it, your mod simply won't appear in the list.
 */
public interface PelnoraModule {

    /**
     * SERVER makes the list screen lock the on/off toggle while the client is joined to a world it
     * does not host; CLIENT never locks it.
     */
    enum Side { CLIENT, SERVER }

    /** Stable lowercase id, e.g. "smartfps". */
    String id();

    /** The name shown in the mod list. */
    String name();

    /** One or two lines about what the mod does - shows on the button's hover tooltip. */
    default String description() {
        // With an empty description, the tooltip shows only the "No settings" note, or no tooltip
        // at all.
        return "";
    }

    /** The mod's settings - return its ModConfig instance, or null if it has none. */
    default ModConfig<?> config() {
        return null;
    }

    /**
     * Short tips for the first time a player joins a world with your mod installed
     * (single-player worlds count too - they run a local server inside your client).
     * Keep it to one or two lines per tip.
     */
    default List<String> firstJoinTips() {
        // Tips are queued once per module id. Returning an empty list still marks the module as
        // seen.
        return List.of();
    }

    /**
     * Where your mod's settings actually live. CLIENT mods can always toggle theirs;
     * SERVER mods keep them on the server - the list locks their on/off switch when
     * connected to another server, and allows it when playing in a world run by
     * your own client.
     */
    default Side side() {
        return Side.CLIENT;
    }
}
