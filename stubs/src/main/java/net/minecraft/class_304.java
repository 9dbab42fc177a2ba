/*
 * Stand-in for Minecraft's KeyBinding (class_304), not the game's class: counts presses of its key
 * and hands them out one per method_1436 call.
 */
package net.minecraft;

public class class_304 {

    private final String translationKey;
    private final int keyCode;
    private final class_11900 category;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** True once for each press not yet consumed. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** The bound key's name; letter and digit key codes are their own characters. */
    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) keyCode));
    }

    /** The player presses the bound key. */
    public void press() {
        presses++;
    }

    public String translationKey() {
        return translationKey;
    }

    public class_11900 category() {
        return category;
    }

    /** Key binding category. */
    public static final class class_11900 {
        public final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
