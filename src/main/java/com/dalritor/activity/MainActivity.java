/*
 * Home screen that sends a chosen photo to one of two editors or opens the saved-images studio.
 * The eraser and blend tiles configure and start the same builder and differ only in the
 * isEraseMode value they record. A result for request 27 carries a list of URIs; its first entry
 * goes to uCrop under request 69, and a successful crop opens EraseActivity or BlendActivity
 * depending on that flag. The studio tile opens MyStudioActivity at once, or after a
 * write-permission grant answered under request 1. onCreate restores the flag, wires the tiles and
 * links, and then either starts the ad setup or asks for write storage access.
 */
package com.dalritor.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import exit.dialog.ExitDialog;
import app.listener.FeedbackClickListener;
import app.listener.MainStartRunnable;
import app.listener.OpenWebLinkListener;
import app.listener.OpenWebsiteClickListener;
import app.ui.ad.CsjAdHelper;
import c.a.a.c_2;
import c.a.a.d;
import c.a.a.f;
import app.sdk.AdManagerHolder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalritor.ps.R;
import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public View eraserView;
    public View blendView;
    public View imageBrowserView;
    public LinearLayout ads_layout;
    /**
     * Read only when the crop result arrives, so it must hold the value set by the tile last
     * tapped; it is kept in the saved state across a recreation. It starts as true, so a crop
     * result with no tile tapped goes to EraseActivity.
     */
    public boolean isEraseMode = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Intent editorIntent;
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 27 acts only on RESULT_OK; any other result code returns without doing anything.
        // The extra list must hold at least one URI, since only its first entry is read.
        if (requestCode == 27) {
            if (resultCode == RESULT_OK) {
                Uri picked = (Uri) intent.getParcelableArrayListExtra("intent_path").get(0);
                // The crop output goes to the app cache as image-<current millis>.jpg, so each
                // crop writes a new file instead of overwriting the previous one.
                Uri.Builder buildUpon = Uri.fromFile(getCacheDir()).buildUpon();
                buildUpon.appendPath(String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis()));
                Uri outputUri = buildUpon.build();
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                // These keys are the extra names UCropActivity reads, and the cropped result is
                // capped at 1080 by 1920 pixels.
                bundle.putParcelable("com.yalantis.ucrop.InputUri", picked);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 0.0f);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 0.0f);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                // Request code 69 is the value the branch below matches to pick up the crop
                // result.
                startActivityForResult(cropIntent, 69);
                return;
            }
            return;
        } else if (requestCode == 69) {
            // The cropped file is read back from the output URI extra.
            if (resultCode == RESULT_OK) {
                Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                // The flag holds whatever the last tile tap wrote, and both editors receive the
                // cropped file as their data URI.
                if (isEraseMode) {
                    editorIntent = new Intent(getApplicationContext(), EraseActivity.class);
                    editorIntent.setData(uri);
                } else {
                    editorIntent = new Intent(getApplicationContext(), BlendActivity.class);
                    editorIntent.setData(uri);
                }
                startActivity(editorIntent);
                return;
            } else if (resultCode == 96) {
                Toast.makeText(this, ((Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // The three tile ids are distinct, so at most one of the branches below runs per click.
        int id = view.getId();
        if (id == R.id.blend) {
            d builder = new c_2(this, null, null)
                    .a(new c.a.a.h.a.a.a());
            builder.a(ContextCompat.getColor(this, com.seldeno.sdk.R.color.colorPrimary),
                    ContextCompat.getColor(this, com.seldeno.sdk.R.color.colorPrimary),
                    false);
            builder.b(250);
            builder.c(1);
            builder.d(1);
            builder.c_4.p = true;
            builder.c_4.i = 1;
            builder.c_4.j = 1;
            builder.c_4.e = Collections.singletonList(f.GIF);//不显示gif图
            builder.c_4.u = "选择图片";//action bar title
            builder.g("最多选择一张！");
            builder.h("请选择一张图片！");
            builder.e(false);
            builder.f();
            // Writing the flag after builder.f() returns is enough, because it is read only when
            // the crop result comes back later.
            this.isEraseMode = false;
        }
        if (view.getId() == R.id.eraser) {
            d builder = new c_2(this, null, null)
                    .a(new c.a.a.h.a.a.a());
            builder.a(ContextCompat.getColor(this, com.seldeno.sdk.R.color.colorPrimary),
                    ContextCompat.getColor(this, com.seldeno.sdk.R.color.colorPrimary),
                    false);
            builder.b(250);
            builder.c(1);
            builder.d(1);
            builder.c_4.p = true;
            builder.c_4.i = 1;
            builder.c_4.j = 1;
            builder.c_4.e = Collections.singletonList(f.GIF);//不显示gif图
            builder.c_4.u = "选择图片";//action bar title
            builder.g("最多选择一张！");
            builder.h("请选择一张图片！");
            builder.e(false);
            builder.f();
            this.isEraseMode = true;
        }
        if (view.getId() == R.id.image_browser) {
            Intent intent;
            // Below Android 6.0 write access is granted at install time, so the studio opens
            // straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                intent = new Intent(this, MyStudioActivity.class);
            } else {
                int checkWritePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                ArrayList<String> missingPermissions = new ArrayList<>();
                if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!missingPermissions.isEmpty()) {
                    // Request code 1 is handled in onRequestPermissionsResult, which opens the
                    // studio on a grant; this click stops here until that answer arrives.
                    ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                    return;
                }
                intent = new Intent(this, MyStudioActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isEraseMode", isEraseMode);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            isEraseMode = bundle.getBoolean("isEraseMode", true);
        }
        // The layout must be set before the lookups below and must contain every id they use, or
        // the setOnClickListener calls throw a NullPointerException.
        setContentView(R.layout.activity_image_picker);
        util.window.WindowSetup.apply(this);
        ads_layout = findViewById(R.id.linearAds);
        eraserView = findViewById(R.id.eraser);
        eraserView.setOnClickListener(this);
        blendView = findViewById(R.id.blend);
        blendView.setOnClickListener(this);
        imageBrowserView = findViewById(R.id.image_browser);
        imageBrowserView.setOnClickListener(this);

        View feedBack = findViewById(R.id.feedBack);
        feedBack.setOnClickListener(new FeedbackClickListener(this));
        View privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new OpenWebLinkListener(this));
        View terms = findViewById(R.id.terms);
        terms.setOnClickListener(new OpenWebsiteClickListener(this));

        // With the ad SDK ready, the ad holder is initialised before get() is used and the ad
        // container is made visible. MainStartRunnable is then posted to the container's queue, so
        // it runs after onCreate returns rather than inside it.
        if (CsjAdHelper.sdkInitialized) {
            AdManagerHolder.init(this, "YOUR_AD_APP_ID");
            // 请求权限
            AdManagerHolder.get().requestPermissionIfNecessary(this);
            ads_layout.setVisibility(View.VISIBLE);
            ads_layout.post(new MainStartRunnable(this));
        }
        else {
            // Otherwise write storage access is requested under code 120.
            // onRequestPermissionsResult has no case for 120, so that answer goes to its default
            // branch and nothing follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[] {
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };

                ArrayList<String> toApplyList = new ArrayList<String>();

                for (String perm : permissions) {
                    if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                        toApplyList.add(perm);
                        // 进入到这里代表没有权限.

                    }
                }
                String tmpList[] = new String[toApplyList.size()];
                if (!toApplyList.isEmpty()) {
                    ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 120);
                }
            }
        }
    }

    /**
     * Upper-cases only the first character: "photo" gives "Photo", "Photo" is returned as it is,
     * and null or "" gives "". A first character with no upper-case form, as in "1a", comes back
     * unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        }
        return Character.toUpperCase(first) + str.substring(1);
    }

    @Override
    public void onBackPressed() {
        final String TEXT_EXIT = "确认退出？";
        final String TEXT_WARNING = "确定";
        ExitDialog.showExitDialog(this, TEXT_EXIT, TEXT_WARNING);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainActivity", "Permission callback called-------");
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which matches the single permission requested
                // under code 1.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, MyStudioActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, "权限获取成功！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "权限获取失败！", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

}
