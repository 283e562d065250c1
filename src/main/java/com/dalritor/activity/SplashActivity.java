/*
 * Shows the launch screen and decides whether to ask for privacy consent before moving on to
 * MainActivity. onCreate reads two flags from the "appconfig" preferences. On first run, or when
 * consent is not stored, it shows a dialog that cannot be dismissed and whose buttons hand off to
 * listener objects; otherwise it schedules navigation one second later. A stat result is either
 * delivered at once from StatResponse's cache or fetched by a started StatReporter, and both
 * routes feed the same PrivacyConsentCallback. jumpToMain opens MainActivity and finishes this
 * activity, and onResume calls it whenever jumpOnResume has been set.
 */
package com.dalritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.dialog.DialogCancelClickListener;
import exit.dialog.AlertButtonListener;
import exit.dialog.ThemedDialog;
import app.core.listener.DelayedNavigationRunnable;
import app.listener.PrivacyConsentCallback;
import app.core.listener.PrivacyDialogCallback;
import app.ui.StatReporter;
import app.ui.StatResponse;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dalritor.ps.R;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity
{
  public boolean adLoaded = false;
  public static final int INITIAL_VALUE = 0;
  /**
   * When true, the next onResume goes straight to MainActivity; this class only reads it.
   */
  public boolean jumpOnResume = false;
  public boolean privacyAccepted = false;

  public TTAdNative adNative;

  public RelativeLayout splashAd;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.splashactivity);

    util.window.WindowSetup.apply(this);

    // Mode 0 is Context.MODE_PRIVATE. A single Editor is taken here and shared by both callbacks
    // below, so their writes land in the same pending set of changes.
    SharedPreferences sp = this.getSharedPreferences("appconfig", INITIAL_VALUE);
    final SharedPreferences.Editor editor = sp.edit();
    // isFirstOpen defaults to true and isAllowedPrivacy to false, so a fresh install always takes
    // the dialog branch.
    boolean isFirstOpen = sp.getBoolean("isFirstOpen", true);
    boolean isAllowedPrivacy = sp.getBoolean("isAllowedPrivacy", !true);

    PrivacyConsentCallback adapter = new PrivacyConsentCallback(this, editor);

    // Use the cached result if it is already there, otherwise load it in the background
    synchronized (StatResponse.class)
    {
      // Checking loaded and choosing between the cached result and a new reporter both happen
      // under one lock on StatResponse.class.
      if (StatResponse.loaded)
        adapter.onResult(StatResponse.result);
      else
        new StatReporter(adapter).start();
    }
    this.splashAd = (RelativeLayout)this.findViewById(R.id.splash_ad);
    if (isFirstOpen || !isAllowedPrivacy)
    {
      // First run or privacy not yet accepted: show the consent dialog
      ThemedDialog.Builder builder = new ThemedDialog.Builder(this);
      builder.listener = new PrivacyDialogCallback(this, editor);

      ThemedDialog dialog = new ThemedDialog(builder.context, R.style.Dialog );

      // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
      LayoutInflater inflater = (LayoutInflater)builder.context.getSystemService("layout_inflater");
      View layout = inflater.inflate(R.layout.dialog_first, null);

      // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
      dialog.addContentView(layout, new LinearLayout.LayoutParams(-1, -2));
      TextView tv = (TextView)layout.findViewById(com.seldeno.sdk.R.id.message);
      // Flag 2 is Base64.NO_WRAP. The decoded bytes become a String in the platform default
      // charset and are then parsed as HTML.
      String txt = new String(Base64.decode("5oiR5Lus5L6d5o2u5pyA5paw55qE5rOV5b6L77yM5Li65LqG5pu05aW955qE5Li65oKo5o+Q5L6b5pyN5Yqh77yM6K+35LuU57uG6ZiF6K+75oiR5Lus55qEPGEgaHJlZj0iaHR0cDovL2J0LmFkaW5hbGwuY29tL2dhbWUveXN4eS9rdHBzeXN6Yy5odG1sIj7jgIrpmpDnp4HmlL/nrZbjgIs8L2E+5ZKMPGEgaHJlZj0iaHR0cDovL2J0LmFkaW5hbGwuY29tL2dhbWUveXN4eS9rdHBzeWh4eS5odG1sIj7jgIrnlKjmiLfljY/orq7jgIs8L2E+77yM5pyq57uP5oKo5ZCM5oSP77yM5oiR5Lus5LiN5Lya5LuO56ys5LiJ5pa55aSE6I635Y+W44CB5YWx5Lqr5oiW5ZCR5YW25o+Q5L6b5oKo55qE5L+h5oGv44CC5Ye75ZCM5oSP5Y2z6KGo56S65oKo5bey6ZiF6K+75a6M5q+V5bm25o6l5Y+X5oiR5Lus55qE5pyN5Yqh44CC", 2));
      tv.setText(Html.fromHtml(txt));
      // Without LinkMovementMethod, anchors in the rendered HTML would show but ignore taps.
      tv.setMovementMethod(LinkMovementMethod.getInstance());

      layout.findViewById(R.id.ok).setOnClickListener(new AlertButtonListener(builder, dialog));

      layout.findViewById(R.id.cancel).setOnClickListener(new DialogCancelClickListener(dialog));

      // Back and outside taps cannot close the dialog, so only the ok and cancel handlers end it.
      dialog.setCancelable(!true);
      dialog.setContentView(layout);
      dialog.show();
    } else {
      startDelayedNavigation();
    }
  }

  public final void startDelayedNavigation() {
    // Posting on the main looper runs the runnable on the UI thread after 1000 ms.
    new Handler(Looper.getMainLooper()).postDelayed(new DelayedNavigationRunnable(this), 1000L);
  }

  public final void jumpToMain() {
    startActivity(new Intent(this, MainActivity.class));

    // Finishing removes the splash from the back stack, so pressing back in MainActivity does not
    // return here.
    finish();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.jumpOnResume)
      jumpToMain();
  }
}
