/*
 * Holder of the context it was built with and of a text callback that the screens assign, such as
 * BitmapDefaults.DEFAULTS.
 */
package app.sticker;

import android.content.Context;
import android.view.View;

/**
 * Holds what the editing screens set on it.
 */
public class PhotoEditor {
    public final Context context;
    public TextCallback stringViewListener;

    public interface TextCallback {
        void onText(View view, String str);
    }

    public PhotoEditor(Context context) {
        this.context = context;
    }
}
