/*
 * Click handler on the erase screen that sets the image container's backdrop to the gray pattern
 * drawable; it pairs with GrayClickListener, and whichever is tapped last stays in effect.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.ps.R;

public final class GrayTransparentClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public GrayTransparentClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Changes only the container background; the edited bitmap is untouched.
        this.activity.imageContainer.setBackgroundResource(R.drawable.gray_pattern);
    }
}
