/*
 * Stand-in for Minecraft's NativeImage (class_1011), not the game's class: an image read with
 * javax.imageio.
 */
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class class_1011 {

    public final int width;
    public final int height;

    private class_1011(BufferedImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    /** Reads a PNG image. */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not an image");
        return new class_1011(image);
    }
}
