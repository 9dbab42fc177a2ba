/*
 * Stand-in for Minecraft's toast manager, not the game's class: remembers every toast shown, in
 * order, and which one of each type is on screen now.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ToastManager {

    /** Every toast shown, as "title - body". */
    public final List<String> shown = new ArrayList<>();
    private final Map<Object, String> showing = new HashMap<>();

    void show(Object type, String toast) {
        shown.add(toast);
        showing.put(type, toast);
    }
}
