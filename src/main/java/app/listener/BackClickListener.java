/*
 * Click listener that hands every click to the erase screen's back-press handling, so a button
 * acts like the system back key.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
