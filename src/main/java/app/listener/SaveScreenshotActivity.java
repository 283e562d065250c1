/*
 * Activity that saves what captureLayout shows as a PNG and then opens SaveActivity.
 * saveScreenshot draws the layout into a shared bitmap, writes it to the app directory under a
 * time-stamped name and asks the media scanner to index it. When ads are on, it plays a reward
 * video before openSaveActivity runs. onCreate must run first, because it creates the dialog
 * saveScreenshot needs.
 */
package app.listener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dalritor.activity.MyApplication;
import com.dalritor.activity.SaveActivity;

import app.ui.StorageUtil;
import app.ui.ad.CsjAdHelper;
import app.ui.ad.RewardAdListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class SaveScreenshotActivity extends AppCompatActivity {
    /**
     * Created in onCreate; while it is showing, saveScreenshot returns at once, so a second tap
     * cannot start a second save.
     */
    public ProgressDialog progressDialog = null;
    public String imagePath = "";
    /**
     * The view saveScreenshot captures: it must be set and laid out, because its width and height
     * size the bitmap, and a width or height of 0 makes createBitmap throw.
     */
    public RelativeLayout captureLayout;

    public void saveScreenshot() {
        if (this.progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.show();
        Calendar instance = Calendar.getInstance();
        MyApplication.sharedBitmap = Bitmap.createBitmap(this.captureLayout.getWidth(), this.captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.captureLayout.draw(new Canvas(MyApplication.sharedBitmap));
        // The name is Image<millis>.png, taken from the current epoch milliseconds, so saves made
        // in different milliseconds get different files.
        File file = new File(StorageUtil.getAppDirPath(this), new StringBuilder("Image").append(instance.getTimeInMillis()).append(".png").toString());
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // compress answers false, rather than throwing, when the stream cannot be written.
            if (!MyApplication.sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new IOException("PNG not written");
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new ScanNoopListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: stay here so the user can try again.
            this.progressDialog.dismiss();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // SaveActivity receives it under both "imageUri" and "path".
        this.imagePath = file.getAbsolutePath();
        if (!CsjAdHelper.sdkInitialized) {
            openSaveActivity();
            return;
        }
        // With ads enabled, a reward video is shown before going on.
        RewardCallback rewardCallback = new RewardCallback(this);
        TTRewardVideoAd rewardVideoAd = CsjAdHelper.rewardVideoAd;
        // No ad is preloaded: start a load for the next save and go on at once without showing
        // one.
        if (rewardVideoAd == null) {
            CsjAdHelper.loadRewardVideo(this);
            rewardCallback.onComplete();
            return;
        }
        // The listener gets the callback that carries on to openSaveActivity after the video.
        rewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(rewardCallback, this));
        CsjAdHelper.rewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * Hands the saved picture to SaveActivity and leaves this screen; RewardCallback continues
     * here after the reward video.
     */
    public void openSaveActivity() {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("imageUri", this.imagePath);
        intent.putExtra("path", this.imagePath);
        this.progressDialog.dismiss();
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A reward video is preloaded only when ads are on, so one may be ready by the time the
        // user saves.
        if (CsjAdHelper.sdkInitialized) {
            CsjAdHelper.loadRewardVideo(this);
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        // It cannot be cancelled, so the user cannot dismiss it during a save; only
        // openSaveActivity or the failure branch dismisses it.
        progressDialog.setCancelable(false);
    }
}
