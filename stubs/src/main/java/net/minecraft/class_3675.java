/*
 * Stand-in for Minecraft's InputUtil (class_3675), not the game's class: only the input type a
 * key binding names.
 */
package net.minecraft;

public final class class_3675 {

    private class_3675() {
    }

    /** Input type. */
    public enum class_307 {
        /** A keyboard key. */
        field_1668
    }
}
