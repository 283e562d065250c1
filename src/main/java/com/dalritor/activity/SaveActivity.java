/*
 * Screen that shows a saved picture by decoding the file named in the intent's path extra into its
 * image view.
 */
package com.dalritor.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalritor.ps.R;

import util.window.WindowSetup;

/**
 * Shows the picture just saved, given as the "path" extra.
 */
public class SaveActivity extends AppCompatActivity {
    public ImageView savedImage;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        WindowSetup.apply(this);
        savedImage = findViewById(R.id.savedImage);
        String path = getIntent().getStringExtra("path");
        // With no extra, the image view keeps its layout default; for a file that cannot be
        // decoded, decodeFile returns null, which clears the image.
        if (path != null) {
            savedImage.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
