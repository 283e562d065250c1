/*
 * Drives MainActivity under Robolectric and walks each home-screen tile through the activities it
 * starts. pickAndAnswer runs the shared first half of a tile: the tile starts the picker for a
 * result, the picker's answer is fed back, and MainActivity must then start UCropActivity for a
 * result. The eraser and blend tests finish with the crop answer and check which editing screen
 * opens. Other tests cover the cropper's scaling and failure code, the picker's limit, the storage
 * permission gate, the feedback mail, the page links, the exit dialog, ads and capitalize.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.dalritor.ps.R;
import com.dalritor.ps.TestFiles;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.ui.ad.CsjAdHelper;
import c.a.a.PickerActivity;

/**
 * Native graphics make BitmapFactory really decode and encode pixels, which the width checks on
 * cropped files depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * CsjAdHelper.sdkInitialized is static, so it outlives a test; resetting it after every test,
     * failed ones included, keeps the ad test from turning ads on for the next MainActivity.
     */
    @After
    public void adsOff() {
        CsjAdHelper.sdkInitialized = false;
    }

    private MainActivity main() {
        // setup() takes a fresh instance through create, start and resume, so every call gives a
        // new activity with its own recorded intents.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the device's only picture in the picker the tile opened and hands the answer back. */
    private ShadowActivity.IntentForResult pickAndAnswer(MainActivity main, int tile) throws Exception {
        // The 40x30 PNG is the only picture the picker may show; the GIF is written only to prove
        // the picker's filter drops it, giving a grid count of 1 instead of 2.
        File photo = TestFiles.picture("photo.png", 40, 30);
        TestFiles.picture("anim.gif", 4, 4);
        main.findViewById(tile).performClick();
        // Taking the picker's intent off the queue here means the next call below returns the crop
        // request and not this one.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        assertEquals("GIFs are left out", 1, picker.grid.getAdapter().getCount());
        picker.grid.performItemClick(null, 0, 0);
        // done() ends the picker with the tapped picture as a Uri list under "intent_path", which
        // MainActivity reads back.
        picker.done();
        Intent answer = shadowOf(picker).getResultIntent();
        ArrayList<Uri> uris = answer.getParcelableArrayListExtra("intent_path");
        assertEquals(Uri.fromFile(photo), uris.get(0));
        // receiveResult hands the picker's own result code and intent to MainActivity's
        // onActivityResult, the way the system would after the picker finishes.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), answer);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    @Test
    public void eraserTilePicksCropsAndOpensTheEraser() throws Exception {
        MainActivity main = main();
        ShadowActivity.IntentForResult crop = pickAndAnswer(main, R.id.eraser);
        // The cropper is really run on the crop request, so the output file exists on disk before
        // MainActivity is told about it.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        cropper.crop();
        Intent answer = shadowOf(cropper).getResultIntent();
        Uri output = answer.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Bitmap written = BitmapFactory.decodeFile(output.getPath());
        // A width of 40 shows the 40x30 picture keeps its full width when no smaller maximum is
        // set.
        assertEquals(40, written.getWidth());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, answer);
        Intent next = shadowOf(main).getNextStartedActivity();
        // After a RESULT_OK crop answer the eraser tile's flow goes on to EraseActivity, passing
        // the cropped file as the intent data.
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(output, next.getData());
    }

    @Test
    public void blendTileOpensTheBlendScreenAfterTheCrop() throws Exception {
        MainActivity main = main();
        ShadowActivity.IntentForResult crop = pickAndAnswer(main, R.id.blend);
        // The cropper is not run here: the output Uri MainActivity put in its own crop request is
        // sent straight back, so only the routing from the blend tile to BlendActivity is checked.
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BlendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(output, next.getData());
    }

    @Test
    public void cropperScalesToTheMaximumAndAnswers96OnAnUnreadableInput() throws Exception {
        File big = TestFiles.picture("big.png", 300, 100);
        // A 300x100 picture with a 150x150 maximum must be scaled down until its width is 150,
        // keeping the 3:1 shape (height 50).
        Intent intent = new Intent().putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(big))
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(big.getParent(), "out.jpg")))
                .putExtra("com.yalantis.ucrop.MaxSizeX", 150).putExtra("com.yalantis.ucrop.MaxSizeY", 150);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        cropper.crop();
        assertEquals(150, BitmapFactory.decodeFile(new File(big.getParent(), "out.jpg").getPath()).getWidth());

        // The same intent is reused with only the input changed to a file that does not exist;
        // setup alone is enough for the cropper to answer 96, with no crop() call.
        intent.putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(big.getParent(), "missing.png")));
        UCropActivity failing = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        assertEquals(96, shadowOf(failing).getResultCode());
        MainActivity main = main();
        // Calling onActivityResult directly with the crop request code 69 and result 96 checks
        // that MainActivity turns a failed crop into a toast starting "Cannot read".
        main.onActivityResult(69, 96, shadowOf(failing).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot read"));
    }

    @Test
    public void pickerAnswersNothingSelectedAndLimitReached() throws Exception {
        // Two pictures are written so that a second tap has an item to hit.
        TestFiles.picture("one.png", 4, 4);
        TestFiles.picture("two.png", 4, 4);
        MainActivity main = main();
        main.findViewById(R.id.eraser).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // done() with nothing picked only shows a toast; the picker must stay open, so isFinishing
        // stays false.
        picker.done();
        assertEquals("请选择一张图片！", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.grid.performItemClick(null, 0, 0);
        // The second tap is refused with a toast and picked keeps one entry, so at most one
        // picture can be chosen.
        picker.grid.performItemClick(null, 1, 1);
        assertEquals("最多选择一张！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, picker.picked.size());
    }

    @Test
    public void studioTileAsksForStorageAndOpensTheStudioOnlyWhenGranted() {
        MainActivity main = main();
        main.findViewById(R.id.image_browser).performClick();
        // Without the permission granted, the studio tile asks for storage under request code 1
        // instead of opening anything.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // Clearing the queue first lets the null below prove that a denied answer started no
        // activity.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限获取失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyStudioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the permission is already granted, the click opens MyStudioActivity straight away
        // with no request.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        main.findViewById(R.id.image_browser).performClick();
        assertEquals(MyStudioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the device maker and model through reflection, registers a component that answers
     * SENDTO with a mailto scheme so the mail intent is started directly rather than through a
     * chooser, and returns the decoded mailto Uri, because the mail body is percent-encoded inside
     * it.
     */
    private String feedbackBody(String maker, String model) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        MainActivity main = main();
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        main.findViewById(R.id.feedBack).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        return Uri.decode(sent.getData().toString());
    }

    @Test
    public void feedbackMailNamesTheDeviceOnce() {
        // With maker "Pixel" and model "Pixel 8" the model already starts with the maker, so only
        // "Pixel 8" is written; with maker "google" it does not, so the capitalized maker goes in
        // front, giving "Google Pixel 8".
        assertTrue(feedbackBody("Pixel", "Pixel 8").contains("手机名称 :Pixel 8\n"));
        assertTrue(feedbackBody("google", "Pixel 8").contains("手机名称 :Google Pixel 8\n"));
    }

    @Test
    public void feedbackFallsBackToAChooserWithoutAMailApp() {
        // No mail component is registered in this test, so the click falls back to a chooser that
        // wraps the mailto intent.
        MainActivity main = main();
        main.findViewById(R.id.feedBack).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:developer@mail.example", mail.getDataString());
    }

    @Test
    public void privacyAndTermsOpenTheirPages() {
        MainActivity main = main();
        main.findViewById(R.id.privacy).performClick();
        assertEquals("http://policy.example/privacy.html", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.terms).performClick();
        assertEquals("http://docs.example/game/ysxy/ktpsyhxy.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishesAndCancelStays() {
        MainActivity main = main();
        // Each back press builds a new dialog, so getLatestDialog is fetched again before the
        // second button is tapped.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withAdsOnMainAndTheExitDialogShowTheAd() {
        // The flag must be set before the activity is built; idling the main looper then runs the
        // ad work MainActivity posted, after which its ads_layout is visible (0) and holds a text
        // child reading "AD".
        CsjAdHelper.sdkInitialized = true;
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.ads_layout.getVisibility());
        assertEquals("AD", ((TextView) main.ads_layout.getChildAt(0)).getText().toString());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The exit dialog gets its own ad, placed as a child of its native_ad slot.
        android.widget.LinearLayout slot = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad);
        assertNotNull(slot.getChildAt(0));
    }

    @Test
    public void capitalizeChangesOnlyALowerFirstLetter() {
        // capitalize returns "" for null and for "", upper-cases only a lower-case first letter,
        // and leaves a word that already starts upper-case unchanged.
        assertEquals("", MainActivity.capitalize(null));
        assertEquals("", MainActivity.capitalize(""));
        assertEquals("Photo", MainActivity.capitalize("photo"));
        assertEquals("PHOTO", MainActivity.capitalize("PHOTO"));
    }
}
