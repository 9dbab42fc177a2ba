/*
 * Stand-in for Minecraft's render pipelines (class_10799), not the game's class. There is no
 * renderer here, so a pipeline is only its name.
 */
package net.minecraft;

public final class class_10799 {

    /** The textured GUI pipeline. */
    public static final String field_56883 = "gui_textured";

    private class_10799() {
    }
}
