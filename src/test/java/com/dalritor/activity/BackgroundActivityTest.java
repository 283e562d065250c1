/*
 * Drives the background screen under Robolectric with native graphics, starting each test from a
 * 60x40 green cut-out in EraseActivity's static slot and clearing the static ad flags after it.
 * Tests act through clicks, list taps, dialogs and synthetic gestures, then check views, bitmaps
 * and started intents, and the save tests follow the written PNG on into SaveActivity.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.dalritor.ps.R;
import com.dalritor.ps.TestFiles;
import com.dalritor.ps.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.sticker.StickerView;
import app.ui.StorageUtil;
import app.ui.ad.CsjAdHelper;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    /**
     * Its green channel of 160 is the value the brightness, contrast and saturation checks below
     * work from.
     */
    private static final int GREEN = Color.rgb(40, 160, 80);

    @Before
    public void cutOut() {
        // The screen shows this bitmap as its collage, and being static it is set anew for every
        // test so no earlier test's changes carry over.
        EraseActivity.savedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        EraseActivity.savedBitmap.eraseColor(GREEN);
    }

    @After
    public void adsOff() {
        // These ad fields are static and one test turns them on, so they are reset to keep the
        // next test on the ads-off save path.
        CsjAdHelper.sdkInitialized = false;
        CsjAdHelper.rewardVideoAd = null;
        CsjAdHelper.rewardLoading = false;
    }

    private BackgroundActivity open() {
        // setup() runs create, start and resume and makes the activity visible, so its views are
        // laid out before any tap.
        return Robolectric.buildActivity(BackgroundActivity.class, new Intent()).setup().get();
    }

    private static int shown(ImageView view) {
        // (30, 20) is the centre of the 60x40 cut-out; the view's drawable must be a
        // BitmapDrawable or the cast fails.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 20);
    }

    @Test
    public void theBackgroundListSetsTheFrameAndSlotZeroAsksTheGallery() throws Exception {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonBG).performClick();
        assertEquals(View.VISIBLE, a.bgPanel.getVisibility());
        assertTrue(a.bgButton.isSelected());
        Drawable first = a.frameImage.getDrawable();
        Ui.tapItem(a.bgList, 2);
        // The frame changes only after the tap returns, so the test polls until the drawable
        // differs from the first one.
        Ui.waitFor(() -> a.frameImage.getDrawable() != null && a.frameImage.getDrawable() != first);

        // Slot 0 is not a built-in frame: it starts a gallery pick with request code 6, and the
        // returned file's picture becomes the frame.
        Ui.tapItem(a.bgList, 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(6, pick.requestCode);
        File photo = TestFiles.picture("frame.png", 30, 20);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Color.RED, ((BitmapDrawable) a.frameImage.getDrawable()).getBitmap().getPixel(2, 2));
    }

    @Test
    public void overlaysApply() {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonOverlay).performClick();
        Ui.tapItem(a.overlayList, 2);
        assertEquals(R.drawable.o2, shadowOf(a.overlayImage.getDrawable()).getCreatedFromResId());
        Ui.tapItem(a.overlayList, 0);
        assertEquals(R.drawable.o0, shadowOf(a.overlayImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStickersTintDialogAddsATintedSticker() {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonSticker).performClick();
        // Sticker item 0 opens a tint dialog instead of adding the sticker at once.
        Ui.tapItem(a.stickerList, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.idle();
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(128);
        LineColorPicker picker = dialog.findViewById(R.id.picker);
        // x = 1 lands on the picker's first colour, which the expected RGB below checks.
        Ui.tap(picker, 1, picker.getHeight() / 2f);
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(1, a.stickerViews.size());
        StickerView sticker = (StickerView) a.stickerViews.get(0);
        // A newly added sticker starts selected and sits in the capture layout, the area the save
        // writes.
        assertTrue(sticker.inEdit);
        assertEquals(a.captureLayout, sticker.getParent());
        Bitmap b = sticker.bitmap;
        int centre = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Alpha 128 applied once stays near 128; applied twice it would drop to about 128 * 128 /
        // 255 = 64.
        assertEquals("the alpha bar counts once", 128, Color.alpha(centre), 1);
        assertEquals(Color.parseColor("#284A4A") & 0xFFFFFF, centre & 0xFFFFFF);
    }

    @Test
    public void theTextDialogMakesATextStickerInTheChosenFontStyleColourAndSize() {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonText).performClick();
        BackgroundActivity.TextDialog dialog = (BackgroundActivity.TextDialog) ShadowDialog.getLatestDialog();
        Ui.idle();
        dialog.findViewById(R.id.llokbutton).performClick();
        // OK with an empty input only shows a toast and adds no sticker, so the same dialog is
        // used again below.
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.stickerViews.size());

        dialog.textInput.setText("Hello");
        Ui.tapItem(dialog.fontList, 1);
        Typeface font = dialog.currentTypeface;
        assertNotNull(font);
        dialog.findViewById(R.id.textstypebold).performClick();
        assertEquals(Typeface.BOLD, dialog.textInput.getTypeface().getStyle());
        dialog.brightnessSeekBar.setProgress(40);
        // The size bar is in sp: progress 40 gives a pixel size of 40 times scaledDensity.
        assertEquals(40, dialog.textInput.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);

        int colour = Ui.pickColour(dialog.findViewById(R.id.imgtextcolor), 1, 100);
        assertEquals(colour, dialog.textInput.getCurrentTextColor());

        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(1, a.stickerViews.size());
        assertTrue(((StickerView) a.stickerViews.get(0)).bitmap.getWidth() > 0);
    }

    @Test
    public void oneFingerMovesTheCollageAndTwoScaleIt() {
        BackgroundActivity a = open();
        // A two-finger spread scales the collage, and these points are expected to give a factor
        // of 5.
        Ui.spread(a.collage, 100, 100, 110, 80, 130);
        assertEquals(5f, a.collage.getScaleX(), 0.01);
        Ui.drag(a.collage, 50, 50, 80, 40);
        assertEquals(30f, a.collage.getTranslationX(), 0.01);
        assertEquals(-10f, a.collage.getTranslationY(), 0.01);
    }

    @Test
    public void aStickerInEditIsDraggedAndItsControlsRaiseAndDeleteIt() {
        BackgroundActivity a = open();
        Bitmap small = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Each add puts the newest sticker in edit, so after two adds the second is the one
        // selected.
        a.addSticker(small);
        a.addSticker(small.copy(Bitmap.Config.ARGB_8888, true));
        Ui.idle();
        StickerView first = (StickerView) a.stickerViews.get(0), second = (StickerView) a.stickerViews.get(1);
        assertTrue(second.inEdit);
        Ui.tap(first, first.left + 20, first.top + 20);
        assertTrue("a tap on a sticker selects it", first.inEdit);
        assertTrue(!second.inEdit);
        float left = first.left;
        Ui.drag(first, left + 20, first.top + 20, left + 45, first.top + 20);
        assertEquals(left + 25, first.left, 0.01);
        // The to-front control moves the sticker to the end of stickerViews and of the capture
        // layout's children, so it is drawn last, on top.
        Ui.tap(first, first.frontControl().centerX(), first.frontControl().centerY());
        assertEquals(first, a.stickerViews.get(1));
        assertEquals(first, a.captureLayout.getChildAt(a.captureLayout.getChildCount() - 1));
        Ui.tap(first, first.deleteControl().centerX(), first.deleteControl().centerY());
        assertEquals(1, a.stickerViews.size());
        assertEquals(null, first.getParent());
    }

    @Test
    public void aTapOnTheBareCaptureAreaEndsStickerEdit() {
        BackgroundActivity a = open();
        a.addSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Ui.idle();
        StickerView sticker = (StickerView) a.stickerViews.get(0);
        int[] at = new int[2];
        a.captureLayout.getLocationInWindow(at);
        // The tap goes to the decor view in window coordinates, 5 px inside the capture area's
        // lower-right corner, so it passes the real hit test and reaches the capture area beside
        // the fitted collage.
        Ui.tap(a.getWindow().getDecorView(), at[0] + a.captureLayout.getWidth() - 5, at[1] + a.captureLayout.getHeight() - 5);
        Ui.idle();
        assertFalse(sticker.inEdit);
    }

    @Test
    public void flipMirrorsTheCollage() {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonFlip).performClick();
        // Each flip adds 180 degrees of Y rotation, so a second flip gives 360, not 0.
        assertEquals(180f, a.collage.getRotationY(), 0);
        a.findViewById(R.id.buttonFlip).performClick();
        assertEquals(360f, a.collage.getRotationY(), 0);
    }

    @Test
    public void eachBarChangesThePictureAndItsResetRestoresIt() {
        BackgroundActivity a = open();
        a.findViewById(R.id.buttonBlend).performClick();
        a.opacityBar.setProgress(a.opacityBar.getMax());
        assertEquals("the opacity bar is inverted", 0, a.collage.getImageAlpha());
        a.resetOpacityImage.performClick();
        assertEquals(255, a.collage.getImageAlpha());

        // The brightness label swaps the blocks: brightness shown, opacity made invisible while
        // still taking its room.
        a.textBrightness.performClick();
        assertEquals(View.VISIBLE, a.brightnessBlock.getVisibility());
        assertEquals(View.INVISIBLE, a.opacityBlock.getVisibility());
        // Brightness is an offset of progress minus 127, so 200 adds 73 to each channel.
        a.brightnessBar.setProgress(200);
        assertEquals(Color.rgb(40 + 73, 159 + 73, 79 + 73), shown(a.collage), 0x030303);
        a.resetBrightnessImage.performClick();
        assertEquals(Color.green(GREEN), Color.green(shown(a.collage)), 2);

        a.contrastBar.setProgress(191);
        // Contrast scales each channel by (progress + 64) / 128: 191 gives 255 / 128, and 160
        // times that passes 255 and clamps.
        assertEquals(Math.min(255, Math.round(160 * 255f / 128)), Color.green(shown(a.collage)), 2);
        a.resetContrastImage.performClick();
        assertEquals(Color.green(GREEN), Color.green(shown(a.collage)), 2);

        a.saturationBar.setProgress(0);
        int grey = shown(a.collage);
        assertEquals(Color.red(grey), Color.blue(grey), 1);
        a.resetSaturationImage.performClick();
        // Unlike the other resets, which are checked within 2, this one must give back the exact
        // colour.
        assertEquals(GREEN, shown(a.collage));
    }

    @Test
    public void brightnessIsAnOffsetAroundOneTwoSevenAndContrastAScaleOverOneTwoEight() {
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(100, 50, 10));
        // The first number scales by (n + 64) / 128 and the second shifts by n - 127: 64 and 127
        // leave green 50 alone, 227 adds 100 to give 150, and a first number of 0 halves it to 25.
        assertEquals(50, Color.green(BackgroundActivity.adjustBrightnessContrast(source, 64, 127).getPixel(0, 0)));
        assertEquals(150, Color.green(BackgroundActivity.adjustBrightnessContrast(source, 64, 227).getPixel(0, 0)));
        assertEquals(25, Color.green(BackgroundActivity.adjustBrightnessContrast(source, 0, 127).getPixel(0, 0)));
        // The source bitmap is left untouched; the adjusted pixels come back in a new bitmap.
        assertEquals(Color.rgb(100, 50, 10), source.getPixel(0, 0));
        source.eraseColor(Color.argb(100, 100, 50, 10));
        // Alpha is kept even when the colour channels are shifted.
        assertEquals(100, Color.alpha(BackgroundActivity.adjustBrightnessContrast(source, 0, 227).getPixel(0, 0)));
    }

    private void assertSaved(BackgroundActivity a) {
        // Saving ends by starting SaveActivity with the PNG's path in the path extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        assertEquals(new File(StorageUtil.getAppDirPath(a)), saved.getParentFile());
        assertTrue(saved.getName().matches("Image\\d+\\.png"));
        Bitmap png = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        // The PNG is a capture of the capture layout, so its width matches that view's and its
        // centre shows the green collage.
        assertEquals(a.captureLayout.getWidth(), png.getWidth());
        assertEquals(GREEN, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        assertTrue(a.isFinishing());
        SaveActivity shown = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        assertEquals(png.getWidth(), ((BitmapDrawable) shown.savedImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveWritesTheCaptureAreaAndOpensSaveActivityWithAdsOff() {
        BackgroundActivity a = open();
        a.findViewById(R.id.imageSave).performClick();
        assertSaved(a);
    }

    @Test
    public void saveGoesThroughTheRewardVideoWithAdsOn() {
        // Set before opening, so the activity loads a reward video during start-up; the save must
        // still end in the same checks.
        CsjAdHelper.sdkInitialized = true;
        BackgroundActivity a = open();
        assertNotNull(CsjAdHelper.rewardVideoAd);
        a.findViewById(R.id.imageSave).performClick();
        assertSaved(a);
    }
}
