/*
 * Stand-in for Minecraft's image-backed texture (class_1043), not the game's class: holds its
 * name and image; nothing is uploaded anywhere.
 */
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {

    public final Supplier<String> name;
    public final class_1011 image;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name;
        this.image = image;
    }
}
