/*
 * Stand-in for Minecraft's confirm-link screen (class_407), not the game's class: asks before
 * opening a link. There is no browser here, so opening prints the link; either answer returns to
 * the screen it came from.
 */
package net.minecraft;

public class class_407 extends class_437 {

    public final class_437 parent;
    public final String url;

    private class_407(class_437 parent, String url) {
        super(class_2561.method_43470("Open this link?"));
        this.parent = parent;
        this.url = url;
    }

    /** Asks before opening url, then returns to parent. */
    public static void method_49623(class_437 parent, String url) {
        class_310.method_1551().method_1507(new class_407(parent, url));
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Open"), b -> {
            System.out.println("Opened link: " + url);
            method_25419();
        }).method_46434(field_22789 / 2 - 155, field_22790 / 2, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(field_22789 / 2 + 5, field_22790 / 2, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(field_22793, url, field_22789 / 2, field_22790 / 2 - 20, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
