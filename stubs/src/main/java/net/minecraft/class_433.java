/*
 * Stand-in for Minecraft's pause (game menu) screen (class_433), not the game's class: the full
 * menu has a Back to Game button; the short one, shown while paused without the menu, has none.
 */
package net.minecraft;

public class class_433 extends class_437 {

    private final boolean showMenu;

    public class_433(boolean showMenu) {
        super(class_2561.method_43470(showMenu ? "Game Menu" : "Game Paused"));
        this.showMenu = showMenu;
    }

    /** True when the full menu is shown. */
    public boolean method_53558() {
        return showMenu;
    }

    @Override
    protected void method_25426() {
        if (showMenu) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), b -> method_25419())
                    .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 24, 204, 20).method_46431());
        }
    }
}
