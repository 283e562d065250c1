/*
 * Click handler that routes an on-screen button of the image viewer into the activity's own back
 * handling; it keeps no state beyond the activity it was built with.
 */
package app.core.listener;

import android.view.View;

import com.dalritor.activity.ViewImageActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public BackClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Goes through the same handling as the system back key.
        activity.onBackPressed();
    }
}
