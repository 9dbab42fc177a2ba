/*
 * Stand-in for Minecraft's Text (class_2561), not the game's class: a plain string with no
 * styling. Formatting codes such as "§a" stay in the string as they are.
 */
package net.minecraft;

public final class class_2561 {

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    /** Literal text. */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    /** Empty text. */
    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
