/*
 * Bitmap helper that builds a copy whose alpha ramps up from the edges, working on an int array
 * that holds every pixel.
 */
package c.m.a.c.y.a;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Makes the blend image.
 */
public final class BlendImage {
    /**
     * Returns a new bitmap of the same size in which the picture fades to transparent over level
     * pixels from its edges: a pixel d pixels inside the nearest edge keeps d / level of its alpha,
     * and from level pixels in keeps all of it. The source is left as it is.
     */
    public static Bitmap fadeEdges(Bitmap source, int level) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // d is the distance to the nearest edge. For example, with level 10 a pixel 3 in
                // from the left with alpha 255 gets 255 * 3 / 10 = 76, and edge pixels become
                // fully transparent. A level of 0 or less changes nothing, because every d passes
                // the check.
                int d = Math.min(Math.min(x, y), Math.min(width - 1 - x, height - 1 - y));
                if (d >= level) continue;
                int color = pixels[y * width + x];
                pixels[y * width + x] = Color.argb(Color.alpha(color) * d / level, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
