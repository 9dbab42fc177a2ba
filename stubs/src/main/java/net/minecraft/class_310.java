/*
 * Stand-in for the Minecraft client (class_310), not the game: no window and no world, only the
 * state the mods read. Opening a screen gives it this client and the GUI size, runs its init and
 * then fires Fabric API's after-init event, as the game and Fabric API do; ticks, joins and key
 * presses are driven from outside (the game stand-in's Main, or tests).
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {

    private static class_310 instance;

    /** The current screen; null in game. */
    public class_437 field_1755;
    /** The player; non-null while in a world. */
    public Object field_1724;
    /** The world; non-null while in a world. */
    public Object field_1687;
    /** The scaled GUI size: a 1920x1080 window at GUI scale 3. */
    public int width = 640;
    public int height = 360;
    public final TextRenderer textRenderer = new TextRenderer();
    /** Every key binding, the game's own controls list. */
    public final List<class_304> keys = new ArrayList<>();
    private final TextureManager textures = new TextureManager();
    private final ToastManager toasts = new ToastManager();
    private boolean hostsWorld;

    /** The instance. */
    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Sets the screen; null returns to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.init(this, width, height);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(this, screen, width, height);
        }
    }

    /** True when the world is hosted by this client (single player or LAN host). */
    public boolean method_1496() {
        return hostsWorld;
    }

    /** Texture manager. */
    public TextureManager method_1531() {
        return textures;
    }

    /** Toast manager. */
    public ToastManager method_1566() {
        return toasts;
    }

    /** One client tick: fires the end-of-tick event. */
    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    /** Joins a world hosted by this client (local) or by a server: closes the screen, fires the join event. */
    public void join(boolean local) {
        method_1507(null);
        field_1687 = new Object();
        field_1724 = new Object();
        hostsWorld = local;
        for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners()) {
            listener.onPlayReady(null, null, this);
        }
    }

    /** Leaves the world. */
    public void leave() {
        method_1507(null);
        field_1687 = null;
        field_1724 = null;
        hostsWorld = false;
    }

    /** The window was resized: the open screen is built again at the new size. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (field_1755 != null) method_1507(field_1755);
    }
}
