/*
 * Stand-in for Fabric API's ClientPlayConnectionEvents, not the real Fabric API: JOIN is fired by
 * the client stand-in once the player is in a world. There is no network, so the handler and
 * sender are null.
 */
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {

    public static final Event<Join> JOIN = new Event<>();

    private ClientPlayConnectionEvents() {
    }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
