/* Stand-in for the image picker library (no registry serves it): the builder that starts the picker screen. */
package c.a.a;

import android.app.Activity;
import android.content.Intent;

public class d {
    /** Request code under which the picks come back. */
    public static final int REQUEST_CODE = 27;
    public final Activity activity;
    public final e c_4 = new e();

    public d(Activity activity) {
        this.activity = activity;
    }

    /** Colours of the picker's action bar and status bar, and whether the status bar is light. */
    public d a(int actionBarColor, int statusBarColor, boolean lightStatusBar) {
        c_4.actionBarColor = actionBarColor;
        c_4.statusBarColor = statusBarColor;
        c_4.lightStatusBar = lightStatusBar;
        return this;
    }

    public d b(int thumbnailSize) {
        c_4.thumbnailSize = thumbnailSize;
        return this;
    }

    public d c(int maxCount) {
        c_4.i = maxCount;
        return this;
    }

    public d d(int minCount) {
        c_4.j = minCount;
        return this;
    }

    public d e(boolean camera) {
        c_4.camera = camera;
        return this;
    }

    public d g(String limitReachedText) {
        c_4.limitReachedText = limitReachedText;
        return this;
    }

    public d h(String nothingSelectedText) {
        c_4.nothingSelectedText = nothingSelectedText;
        return this;
    }

    /** Opens the picker screen for a result to request 27. */
    public void f() {
        PickerActivity.config = c_4;
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), REQUEST_CODE);
    }
}
