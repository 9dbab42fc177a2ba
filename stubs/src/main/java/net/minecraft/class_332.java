/*
 * Stand-in for Minecraft's DrawContext (class_332), not the game's class: there is no renderer, so
 * it records each text and texture drawn as one line, in order.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    /** What was drawn, e.g. {@code text "Done" at 213,8} or {@code texture moskolib:icon/x at 3,4 16x16}. */
    public final List<String> drawn = new ArrayList<>();

    /** Centred text. */
    public void method_27534(TextRenderer renderer, class_2561 text, int centreX, int y, int colour) {
        method_25300(renderer, text.getString(), centreX, y, colour);
    }

    /** Centred text. */
    public void method_25300(TextRenderer renderer, String text, int centreX, int y, int colour) {
        drawn.add("text \"" + text + "\" at " + centreX + "," + y);
    }

    /** A texture region drawn at x, y. */
    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        drawn.add("texture " + texture + " at " + x + "," + y + " " + width + "x" + height);
    }
}
