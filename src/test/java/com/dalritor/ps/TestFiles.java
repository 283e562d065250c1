/*
 * Writes small two-colour PNG files for tests: picture places one in the shared DCIM folder, write
 * places one at any path, and forgetFileProviderRoots empties FileProvider's static root cache
 * before a test builds its URIs.
 */
package com.dalritor.ps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures the tests put on the device. */
public final class TestFiles {
    /** A width by height PNG under the device's DCIM folder: left half red, right half blue. */
    public static File picture(String name, int width, int height) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        return write(new File(dir, name), width, height);
    }

    public static File write(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip uses integer division, so a 30 px wide picture turns blue from x 15. For an odd
        // width such as 31, red covers 15 columns and blue 16.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** FileProvider keeps the storage root of the first test in a static cache; each test has its own root. */
    public static void forgetFileProviderRoots() {
        // Reads the private static field by name through reflection, so this throws if
        // FileProvider has no field of that name.
        java.util.Map<?, ?> cache = org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache");
        cache.clear();
    }
}
