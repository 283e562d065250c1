/*
 * Text callback that does nothing; because it holds no state, the single DEFAULTS instance is
 * shared.
 */
package app.listener;

import android.view.View;

import app.sticker.PhotoEditor;

/**
 * The background screen's text callback; it ignores the text.
 */
public final class BitmapDefaults implements PhotoEditor.TextCallback {
    public static final BitmapDefaults DEFAULTS = new BitmapDefaults();

    @Override
    public final void onText(View view, String str) {
    }
}
