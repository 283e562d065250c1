/*
 * Drives the blend screen under Robolectric with native graphics, opening it on a 120x90 picture
 * file and waiting until the static overlay view holds the edge-faded blend image. Tests work the
 * level and transparency bars, the picker and crop hand-off, the lists and the sticker and text
 * tools, and compare the saved PNG with what the window draws; the fade is also checked on a plain
 * bitmap.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.dalritor.ps.R;
import com.dalritor.ps.TestFiles;
import com.dalritor.ps.Ui;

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
import java.time.Duration;
import java.util.ArrayList;

import c.a.a.PickerActivity;
import c.m.a.c.y.a.BlendImage;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendActivityTest {

    @Before
    public void noPictureYet() {
        // Both fields are static and outlive a test, and open() takes a non-null overlayView as
        // the sign the blend image is ready, so both start empty.
        BlendActivity.overlayView = null;
        BlendActivity.sourceBitmap = null;
    }

    private BlendActivity open() throws Exception {
        File photo = TestFiles.picture("blend.png", 120, 90);
        BlendActivity a = Robolectric.buildActivity(BlendActivity.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
        // The blend image is built after setup returns, so the test polls for it.
        Ui.waitFor(() -> BlendActivity.overlayView != null);
        return a;
    }

    private static Bitmap overlay() {
        return ((BitmapDrawable) BlendActivity.overlayView.getDrawable()).getBitmap();
    }

    @Test
    public void theBlendImageShowsOverTheFirstBackgroundOnOpen() throws Exception {
        BlendActivity a = open();
        Bitmap blend = overlay();
        int level = a.blendLevel;
        // The starting level is a sixth of the blend height: the edge column is clear, and a
        // quarter of the width in is opaque.
        assertEquals(blend.getHeight() / 6, level);
        assertEquals(0, Color.alpha(blend.getPixel(0, blend.getHeight() / 2)));
        assertEquals(255, Color.alpha(blend.getPixel(blend.getWidth() / 4, blend.getHeight() / 2)));
        // The overlay starts half see-through, at image alpha 125.
        assertEquals(125, BlendActivity.overlayView.getImageAlpha());
        assertEquals(View.VISIBLE, a.blendPanel.getVisibility());
        assertTrue(a.buttonBlend.isSelected());
        assertEquals(R.drawable.bg1, shadowOf(a.frameImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theLevelBarReBlendsAndItsZeroIsLevelOne() throws Exception {
        BlendActivity a = open();
        BlendActivity.opacitySeekBar.setProgress(10);
        assertEquals(10, a.blendLevel);
        assertEquals("10", BlendActivity.overlayView.getContentDescription());
        // At level 10 alpha rises linearly with distance from the edge: column 5 gets about 255 *
        // 5 / 10 = 127.
        assertEquals(255 * 5 / 10, Color.alpha(overlay().getPixel(5, overlay().getHeight() / 2)), 1);
        // Progress 0 is raised to level 1 while the content description still reports the bar's 0;
        // at level 1 only column 0 is clear.
        BlendActivity.opacitySeekBar.setProgress(0);
        assertEquals(1, a.blendLevel);
        assertEquals("0", BlendActivity.overlayView.getContentDescription());
        assertEquals(255, Color.alpha(overlay().getPixel(1, overlay().getHeight() / 2)));
    }

    @Test
    public void theTransparencyBarIsInverted() throws Exception {
        BlendActivity a = open();
        a.findViewById(R.id.contrast).performClick();
        assertEquals(View.VISIBLE, BlendActivity.borderSeekBar.getVisibility());
        BlendActivity.borderSeekBar.setProgress(55);
        // Transparency progress p sets image alpha 255 - p, so 55 gives 200.
        assertEquals(200, BlendActivity.overlayView.getImageAlpha());
    }

    @Test
    public void withNoPictureTheLevelBarShowsItsMessageOnce() {
        // Built with no picture, so sourceBitmap stays null; a bare ImageView is set as
        // overlayView so the bar's listener has a view to reach.
        BlendActivity a = Robolectric.buildActivity(BlendActivity.class).setup().get();
        BlendActivity.overlayView = new ImageView(a);
        BlendActivity.opacitySeekBar.setProgress(4);
        assertEquals("先选择目标图片！", ShadowToast.getTextOfLatestToast());
        assertFalse(BlendActivity.opacitySeekBar.isEnabled());
        // toastShown guards against a repeat of the message and clears after 3 seconds of looper
        // time.
        assertTrue(a.toastShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(a.toastShown);
    }

    @Test
    public void photosAddsAnotherCroppedPicture() throws Exception {
        BlendActivity a = open();
        int before = a.saveLayout.getChildCount();
        a.findViewById(R.id.buttonPhotos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Photos starts PickerActivity with request code 27, and its result carries the chosen
        // Uris in the intent_path list.
        assertEquals(27, pick.requestCode);
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File second = TestFiles.picture("second.png", 50, 100);
        ArrayList<Uri> picks = new ArrayList<>();
        picks.add(Uri.fromFile(second));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picks));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The first pick is sent on to uCrop with request code 69 and the picked Uri as its input.
        assertEquals(69, crop.requestCode);
        assertEquals(Uri.fromFile(second), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(second)));
        // The crop's output Uri adds one child to saveLayout only after the call returns, so the
        // test polls.
        Ui.waitFor(() -> a.saveLayout.getChildCount() == before + 1);
        // The 50x100 second picture is portrait, so the rebuilt blend image is taller than wide.
        assertTrue(overlay().getHeight() > overlay().getWidth());
    }

    @Test
    public void theBackgroundAndOverlayListsApply() throws Exception {
        BlendActivity a = open();
        a.findViewById(R.id.buttonOverlay).performClick();
        Ui.tapItem(a.overlayList, 1);
        assertEquals(R.drawable.o1, shadowOf(a.overlayPreview.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.buttonBG).performClick();
        Ui.tapItem(a.bgList, 0);
        // Background slot 0 opens the gallery with request code 6, as on the background screen.
        assertEquals(6, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Ui.tapItem(a.bgList, 2);
        // A built-in background replaces the starting bg1 after the tap returns.
        Ui.waitFor(() -> a.frameImage.getDrawable() != null && shadowOf(a.frameImage.getDrawable()).getCreatedFromResId() != R.drawable.bg1);
    }

    @Test
    public void aStickerGoesThroughItsColourDialog() throws Exception {
        BlendActivity a = open();
        a.findViewById(R.id.buttonSticker).performClick();
        Ui.tapItem(a.stickerList, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.idle();
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(128);
        LineColorPicker picker = dialog.findViewById(R.id.picker);
        // The line picker is tapped at its last column, but the colour picked after it through
        // imgtextcolor is the one the sticker must carry.
        Ui.tap(picker, picker.getWidth() - 1, picker.getHeight() / 2f);
        int colour = Ui.pickColour(dialog.findViewById(R.id.imgtextcolor), 1, 1);
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(1, a.stickerViews.size());
        Bitmap sticker = ((app.sticker.StickerView) a.stickerViews.get(0)).bitmap;
        int centre = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // 128 applied once stays near 128; applied twice it would fall near 64.
        assertEquals("the alpha bar counts once", 128, Color.alpha(centre), 1);
        assertEquals(colour & 0xFFFFFF, centre & 0xFFFFFF);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTextStickerTakesItsColour() throws Exception {
        BlendActivity a = open();
        a.findViewById(R.id.buttonText).performClick();
        BlendActivity.TextDialog dialog = (BlendActivity.TextDialog) ShadowDialog.getLatestDialog();
        Ui.idle();
        dialog.textInput.setText("Blend");
        int colour = Ui.pickColour(dialog.findViewById(R.id.imgtextcolor), 100, 100);
        assertEquals(colour, dialog.textInput.getCurrentTextColor());
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(1, a.stickerViews.size());
        // Text stickers join the capture layout, the area that is saved.
        assertEquals(a.captureLayout, a.stickerViews.get(0).getParent());
    }

    @Test
    public void theToFrontControlRaisesASticker() throws Exception {
        BlendActivity a = open();
        // addTextSticker also takes plain bitmaps, here two blank 40x40 ones.
        a.addTextSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        a.addTextSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Ui.idle();
        app.sticker.StickerView first = (app.sticker.StickerView) a.stickerViews.get(0);
        // The later add left the second sticker in edit, so this tap selects the first before its
        // controls are tapped.
        Ui.tap(first, first.left + 20, first.top + 20);
        Ui.tap(first, first.frontControl().centerX(), first.frontControl().centerY());
        assertEquals(first, a.stickerViews.get(1));
        Ui.tap(first, first.deleteControl().centerX(), first.deleteControl().centerY());
        assertEquals(1, a.stickerViews.size());
    }

    @Test
    public void flipMirrorsTheBlendImage() throws Exception {
        BlendActivity a = open();
        a.findViewById(R.id.buttonFlip).performClick();
        // Each flip adds 180 degrees to the overlay's Y rotation.
        assertEquals(180f, BlendActivity.overlayView.getRotationY(), 0);
        a.findViewById(R.id.buttonFlip).performClick();
        assertEquals(360f, BlendActivity.overlayView.getRotationY(), 0);
    }

    @Test
    public void aStickerLiesOverTheBlendImageAndTheSaveHoldsWhatTheScreenShows() throws Exception {
        BlendActivity a = open();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        a.addTextSticker(green);
        Ui.idle();
        app.sticker.StickerView sticker = (app.sticker.StickerView) a.stickerViews.get(0);
        // The blend image's parent gives the blend area's height and is checked for translation
        // after the drag.
        View blend = (View) BlendActivity.overlayView.getParent();
        assertTrue("the sticker starts over the blend image", sticker.top + 40 < blend.getHeight());
        View window = a.getWindow().getDecorView();
        int[] at = new int[2];
        a.captureLayout.getLocationInWindow(at);
        // The drag is given to the decor view in window coordinates, so it is routed by the normal
        // hit test; it must move the sticker and leave the blend in place.
        float left = sticker.left, x = at[0] + left + 20, y = at[1] + sticker.top + 20;
        Ui.drag(window, x, y, x + 30, y);
        assertEquals(left + 30, sticker.left, 0.01);
        assertEquals(0f, blend.getTranslationX(), 0);

        a.findViewById(R.id.imageSave).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap png = android.graphics.BitmapFactory.decodeFile(next.getStringExtra("path"));
        // The whole window is drawn to a bitmap so the save can be compared with the screen.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(screen));
        int stickerX = (int) sticker.left + 20, stickerY = (int) sticker.top + 20, blendX = blend.getWidth() / 4, blendY = blend.getHeight() / 2;
        assertEquals(Color.GREEN, screen.getPixel(at[0] + stickerX, at[1] + stickerY));
        // PNG coordinates are capture-layout coordinates, so the screen is read at the layout's
        // window offset while the file is read without it.
        assertEquals(Color.GREEN, png.getPixel(stickerX, stickerY));
        assertEquals(screen.getPixel(at[0] + blendX, at[1] + blendY), png.getPixel(blendX, blendY));
    }

    @Test
    public void theBlendImageFadesOverLevelPixelsAndLeavesTheSource() {
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap one = BlendImage.fadeEdges(source, 1);
        // Level 1 fades only the outermost pixel: column 0 goes clear and column 1 keeps its red.
        assertEquals(0, Color.alpha(one.getPixel(0, 10)));
        assertEquals(Color.RED, one.getPixel(1, 10));
        Bitmap wide = BlendImage.fadeEdges(source, 10);
        assertEquals(40, wide.getWidth());
        assertEquals(0, Color.alpha(wide.getPixel(20, 0)));
        // Level 10 ramps alpha in from the top edge: row 0 is 0, row 5 about 127 and row 15
        // opaque, with the width still 40.
        assertEquals(127, Color.alpha(wide.getPixel(20, 5)), 1);
        assertEquals(255, Color.alpha(wide.getPixel(20, 15)));
        // fadeEdges returns a new bitmap and leaves the source red.
        assertEquals(Color.RED, source.getPixel(0, 0));
    }
}
