/*
 * Robolectric tests of the picture viewer. open writes three 30 by 20 PNGs to the app's storage
 * folder and starts ViewImageActivity on them through the imageList and position extras. Each test
 * then drives the activity as a user would and checks the pager, the zoomed TouchImageView, the
 * share chooser, the delete dialog and the back button. Gestures come from Ui, which dispatches
 * MotionEvents and runs the main looper so that posted work has finished before each assert.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalritor.ps.R;
import com.dalritor.ps.TestFiles;
import com.dalritor.ps.Ui;
import com.dalritor.view.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.StorageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageActivityTest {

    private ViewImageActivity open(int position) throws Exception {
        // This runs before any share in the test so that FileProvider builds its URIs against this
        // test's storage folder.
        TestFiles.forgetFileProviderRoots();
        String dir = StorageUtil.getAppDirPath(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Image1.png", "Image2.png", "Image3.png"}) {
            TestFiles.write(new File(dir, name), 30, 20);
        }
        // The names match the files just written, so every page has a picture behind it. position
        // picks the page shown first, as the first test checks.
        Intent intent = new Intent().putExtra("imageList", new ArrayList<>(Arrays.asList("Image1.png", "Image2.png", "Image3.png")))
                .putExtra("position", position);
        // setup creates, starts, resumes and shows the activity, so the pager is laid out with a
        // width and a height for the swipe maths below.
        ViewImageActivity a = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        Ui.idle();
        return a;
    }

    private static TouchImageView page(ViewImageActivity a, int position) {
        return a.viewPager.z(position).findViewById(R.id.touchImageView);
    }

    @Test
    public void opensOnThePictureAndSwipesToTheNext() throws Exception {
        ViewImageActivity a = open(1);
        assertEquals(1, a.viewPager.getCurrentItem());
        // The picture may be set by work that other threads post back, so the test polls until it
        // is there before swiping.
        Ui.waitFor(() -> page(a, 1).getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        float y = a.viewPager.getHeight() / 2f, w = a.viewPager.getWidth();
        // The finger goes down at 90% of the width, makes eight moves 10% further left each 10 ms
        // apart, and lifts at 10%. With a 480 px pager, x goes 432, 384 and so on down to 48.
        a.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            a.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        a.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        Ui.idle();
        assertEquals(2, a.viewPager.getCurrentItem());
    }

    @Test
    public void aSpreadZoomsWithoutTurningThePageAndAZoomedPicturePans() throws Exception {
        ViewImageActivity a = open(0);
        TouchImageView view = page(a, 0);
        // The zoom and translation read below depend on the drawable having a size and the view
        // being laid out.
        Ui.waitFor(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0 && view.getWidth() > 0);
        float zoom = view.getCurrentZoom();
        View window = a.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Events go to the decor view, so they take window coordinates; this point is the view's
        // centre in the window.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The fingers start 40 px apart and end 120 px apart, a threefold spread, so the zoom must
        // be three times its starting value.
        Ui.spread(window, y, x - 20, x + 20, x - 60, x + 60);
        assertEquals(zoom * 3, view.getCurrentZoom(), 0.01);
        float left = view.getTransForm().x;
        Ui.drag(window, x, y, x - 100, y);
        assertEquals(zoom * 3, view.getCurrentZoom(), 0.01);
        // A 100 px leftward drag keeps the zoom and moves the x translation by exactly -100.
        assertEquals(left - 100, view.getTransForm().x, 0.01);
        Ui.drag(window, x + 140, y, x - 140, y);
        // The 280 px drag goes past the end, so x is clamped at the view width minus the zoomed
        // picture width. For example, a 480 px view and a 30 px picture at 48 times gives 480 -
        // 1440 = -960.
        assertEquals("the picture stops at its right edge", view.getWidth() - view.getDrawable().getIntrinsicWidth() * zoom * 3, view.getTransForm().x, 0.01);
        Ui.idle();
        // The gestures moved the picture and not the pager, which is still on page 0.
        assertEquals(0, a.viewPager.getCurrentItem());
    }

    @Test
    public void shareSendsTheCurrentPicture() throws Exception {
        ViewImageActivity a = open(2);
        a.findViewById(R.id.imageShare).performClick();
        // The shared intent sits in the chooser's EXTRA_INTENT, with the picture's URI in
        // EXTRA_STREAM.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalritor.ps.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Image3.png"));
    }

    @Test
    public void deleteRemovesTheCurrentPictureAfterConfirmation() throws Exception {
        ViewImageActivity a = open(1);
        // Position 1 is Image2.png, and the path follows the activity's own cachePath.
        File file = new File(a.cachePath, "Image2.png");
        a.findViewById(R.id.imageDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        assertTrue(file.exists());
        a.findViewById(R.id.imageDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertFalse(file.exists());
        assertEquals(Arrays.asList("Image1.png", "Image3.png"), a.imageList);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.viewPager.getAdapter().getCount());
    }

    @Test
    public void shareWithNoPicturesLeftSaysSo() throws Exception {
        ViewImageActivity a = open(0);
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.imageDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Each delete is idled through before the next click reads the list.
            Ui.idle();
        }
        a.findViewById(R.id.imageShare).performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backFinishes() throws Exception {
        ViewImageActivity a = open(0);
        a.findViewById(R.id.imageBack).performClick();
        assertTrue(a.isFinishing());
        assertNotNull(a.adapter);
    }
}
