/* Stand-in for the uCrop library (no registry serves it): shows the picture and, on confirm, writes it within the caller's maximum size. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int RESULT_ERROR = 96;
    public Bitmap bitmap;
    public Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            fail(new FileNotFoundException("Cannot read " + inputUri));
            return;
        }
        bitmap = fit(bitmap, intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0), intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        root.addView(crop);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(bitmap);
        root.addView(preview, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    /** Scales the bitmap down, keeping its ratio, until it fits maxX by maxY (0 means no limit). */
    public static Bitmap fit(Bitmap source, int maxX, int maxY) {
        float scale = 1f;
        if (maxX > 0 && source.getWidth() > maxX) scale = Math.min(scale, (float) maxX / source.getWidth());
        if (maxY > 0 && source.getHeight() > maxY) scale = Math.min(scale, (float) maxY / source.getHeight());
        if (scale == 1f) return source;
        return Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)), Math.max(1, (int) (source.getHeight() * scale)), true);
    }

    /**
     * Writes the whole picture, only scaled down, and unlike uCrop offers no crop frame, aspect
     * ratio or rotation.
     */
    public void crop() {
        try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
            // Always JPEG at quality 95, ignoring any compression format or quality the caller
            // set, which uCrop honours.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        // Only the output URI comes back, while uCrop also returns the image size.
        setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", outputUri));
        finish();
    }

    public void fail(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", error));
        finish();
    }
}
