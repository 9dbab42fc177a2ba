/*
 * Stand-in for Minecraft's SystemToast (class_370), not the game's class: hands a title and body
 * to the toast manager under a toast type.
 */
package net.minecraft;

public final class class_370 {

    private class_370() {
    }

    /** Shows a toast; one of the same type already showing is replaced. */
    public static void method_27024(ToastManager manager, class_9037 type, class_2561 title, class_2561 body) {
        manager.show(type, title.getString() + " - " + body.getString());
    }

    /** Toast type, with how long its toasts stay. */
    public static final class class_9037 {
        public final long displayMillis;

        public class_9037(long displayMillis) {
            this.displayMillis = displayMillis;
        }
    }
}
