/*
 * Stand-in for Minecraft's text renderer, not the game's class. Screens hand it to widgets and the
 * draw context; nothing is measured or drawn, so it holds nothing.
 */
package net.minecraft;

public final class TextRenderer {
}
