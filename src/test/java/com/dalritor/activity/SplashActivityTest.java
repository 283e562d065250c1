/*
 * Tests SplashActivity's first-start consent dialog and its timed hand-off to MainActivity, which
 * work through the "appconfig" preference flags isFirstOpen, isAllowedPrivacy and showAd. The
 * static StatResponse answer is set before each test so the activity finds it already loaded, and
 * resetFlags clears it and CsjAdHelper's ad flag afterwards, since static fields outlive a test.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dalritor.ps.R;

import app.ui.StatResponse;
import app.ui.ad.CsjAdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void answerStatCheck() {
        // The stat address cannot be reached here: its answer (no ads) is given as already loaded.
        StatResponse.loaded = true;
        // False means no ads; statAnswerSetsTheAdFlag overrides it to true before building the
        // activity.
        StatResponse.result = false;
    }

    @After
    public void resetFlags() {
        StatResponse.loaded = false;
        CsjAdHelper.sdkInitialized = false;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appconfig", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartShowsConsentAndOkStoresItAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        // The consent text must be longer than 20 characters and carry at least two link spans.
        assertTrue(message.getText().length() > 20);
        assertTrue(((Spanned) message.getText()).getSpans(0, message.getText().length(), URLSpan.class).length >= 2);

        dialog.findViewById(R.id.ok).performClick();
        // Idling runs whatever the OK click posted, after which the dialog is gone, both flags are
        // stored, MainActivity is started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("isFirstOpen", true));
        assertTrue(prefs().getBoolean("isAllowedPrivacy", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Cancel finishes without starting anything and stores nothing, so isFirstOpen still reads
        // its default of true.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(prefs().getBoolean("isFirstOpen", true));
    }

    @Test
    public void laterStartReachesMainAfterOneSecond() {
        // commit() writes synchronously, so the flags are in place before the activity reads them
        // and no dialog is shown.
        prefs().edit().putBoolean("isFirstOpen", false).putBoolean("isAllowedPrivacy", true).commit();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Nothing starts at 900 ms but MainActivity has started by 1100 ms, which places the delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statAnswerSetsTheAdFlag() {
        StatResponse.result = true;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A true stat answer turns on CsjAdHelper.sdkInitialized and stores showAd as true.
        assertTrue(CsjAdHelper.sdkInitialized);
        assertTrue(prefs().getBoolean("showAd", false));
    }
}
