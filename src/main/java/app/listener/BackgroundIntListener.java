/*
 * Takes a ColorPickerDialog but keeps no reference to it, and its int callback does nothing.
 */
package app.listener;

import com.dalritor.activity.BackgroundActivity;

public class BackgroundIntListener implements c.f.a.e {
    public BackgroundIntListener(BackgroundActivity.ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void a(int i) {
    }
}
