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
import c.a.a.e;
import c.a.a.f;
import app.sdk.AdManagerHolder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalritor.ps.R;
import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Home screen with three tiles. Eraser and blend open the same single-image picker, then a crop
 * step, then the matching editor; the third tile opens the saved-images screen.
 */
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
    public void onActivityResult(int i, int i2, Intent intent) {
        Intent intent2;
        super.onActivityResult(i, i2, intent);
        // Request 27 returns the picked images under "intent_path"; a successful result is handed
        // on to the cropper.
        if (i == 27) {
            if (i2 == -1) {
                // Only the first picked URI is used; any others are ignored.
                Uri data = (Uri) intent.getParcelableArrayListExtra("intent_path").get(0);
                Uri fromFile = Uri.fromFile(getCacheDir());
                Uri.Builder buildUpon = fromFile.buildUpon();
                // A millisecond timestamp gives every crop its own cache file, e.g.
                // image-1234567890123.jpg, so a new crop does not overwrite an earlier one.
                buildUpon.appendPath(String.format(Locale.getDefault(), "image-%d.jpg", new Object[]{Long.valueOf(System.currentTimeMillis())}));
                Uri build = buildUpon.build();
                Intent intent3 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", build);
                // Caps the cropped output at 1080 x 1920 pixels.
                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1920);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 0.0f);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 0.0f);
                final Bundle bundle2 = new Bundle();
                bundle2.putAll(new Bundle());
                bundle.putAll(bundle2);
                intent3.setClass(this, UCropActivity.class);
                intent3.putExtras(bundle);
                // The crop result comes back as request 69, handled below; keep both codes in
                // step.
                startActivityForResult(intent3, 69);
                return;
            }
            return;
        } else if (i == 69) {
            // -1 is RESULT_OK; the cropped file is read back from the output URI extra.
            if (i2 == -1) {
                Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (isEraseMode) {
                    intent2 = new Intent(getApplicationContext(), EraseActivity.class);
                    intent2.setData(uri);
                } else {
                    intent2 = new Intent(getApplicationContext(), BlendActivity.class);
                    intent2.setData(uri);
                }
                startActivity(intent2);
                return;
            } else if (i2 == 96) {
                Toast.makeText(this, ((Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        f fVar;

        fVar = (f) f.GIF;

        // The blend and eraser branches build identical pickers and differ only in the mode flag.
        // The flag is set after the picker launches, which works because it is first read when the
        // crop result arrives.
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
            e eVar = builder.c_4;
            eVar.p = true;
            eVar = builder.c_4;
            eVar.i = 1;
            eVar = builder.c_4;
            eVar.j = 1;
            List<f> exceptType = Collections.singletonList(fVar);
            eVar = builder.c_4;
            eVar.e = exceptType;//不显示gif图
            String actionBarTitle = "选择图片";
            eVar = builder.c_4;
            eVar.u = actionBarTitle;//action bar title
            builder.g("最多选择一张！");
            builder.h("请选择一张图片！");
            builder.e(false);
            builder.f();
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
            e eVar = builder.c_4;
            eVar.p = true;
            eVar = builder.c_4;
            eVar.i = 1;
            eVar = builder.c_4;
            eVar.j = 1;
            List<f> exceptType = Collections.singletonList(fVar);
            eVar = builder.c_4;
            eVar.e = exceptType;//不显示gif图
            String actionBarTitle = "选择图片";
            eVar = builder.c_4;
            eVar.u = actionBarTitle;//action bar title
            builder.g("最多选择一张！");
            builder.h("请选择一张图片！");
            builder.e(false);
            builder.f();
            this.isEraseMode = true;
        }
        if (view.getId() == R.id.image_browser) {
            Intent intent;
            // Below API 23, permissions are granted at install, so the studio opens straight away.
            if (Build.VERSION.SDK_INT < 23) {
                intent = new Intent(this, MyStudioActivity.class);
            } else {
                int checkWritePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                ArrayList arrayList2 = new ArrayList();
                if (checkWritePermission != 0) {
                    arrayList2.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                if (!arrayList2.isEmpty()) {
                    String[] strArr2 = new String[arrayList2.size()];
                    // Request code 1 must match case 1 in onRequestPermissionsResult, which opens
                    // the studio once access is granted.
                    ActivityCompat.requestPermissions(this, (String[]) arrayList2.toArray(strArr2), 1);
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
        setContentView(R.layout.activity_image_picker);
        util.window.WindowSetup.apply(this);
        ads_layout = findViewById(R.id.linearAds);
        eraserView = findViewById(R.id.eraser);
        eraserView.setOnClickListener(this);
        blendView = findViewById(R.id.blend);
        blendView.setOnClickListener(this);
        imageBrowserView = (View) findViewById(R.id.image_browser);
        imageBrowserView.setOnClickListener(this);

        View feedBack = (View) findViewById(R.id.feedBack);
        feedBack.setOnClickListener(new FeedbackClickListener(this));
        View privacy = (View) findViewById(R.id.privacy);
        privacy.setOnClickListener(new OpenWebLinkListener(this));
        View terms = (View) findViewById(R.id.terms);
        terms.setOnClickListener(new OpenWebsiteClickListener(this));

        // The storage permission is requested here only when the ad SDK is not initialized;
        // otherwise the ad SDK asks for its own permissions.
        if (CsjAdHelper.sdkInitialized) {
            AdManagerHolder.init(this, "YOUR_AD_APP_ID");
            // 请求权限
            AdManagerHolder.get().requestPermissionIfNecessary(this);
            ads_layout.setVisibility(View.VISIBLE);
            ads_layout.post(new MainStartRunnable(this));
        }
        else {
            if (Build.VERSION.SDK_INT >= 23) {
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
                    // Code 120 falls to the default case in onRequestPermissionsResult, so the
                    // user's answer to this request is not acted on.
                    ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 120);
                }
            }
        }
    }

    /**
     * Returns "" for null or empty input. Only the first character changes, e.g. "photo" becomes
     * "Photo"; a string that already starts with an uppercase letter is returned as is.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char charAt = str.charAt(0);
        if (Character.isUpperCase(charAt)) {
            return str;
        }
        return Character.toUpperCase(charAt) + str.substring(1);
    }

    /**
     * Back shows a confirmation dialog instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        final String TEXT_EXIT = "确认退出？";
        final String TEXT_WARNING = "确定";
        ExitDialog.showExitDialog(this, TEXT_EXIT, TEXT_WARNING);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i,  strArr,  iArr);
        Log.d("MainActivity", "Permission callback called-------");
        switch (i) {
            case 1:
                // The results array can be empty if the request was interrupted. Only index 0 is
                // checked because one permission is asked for.
                if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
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
