/* Stand-in for the JazzyViewPager library (no registry serves it): the frame a page may be wrapped in. */
package c.h.a;

import android.content.Context;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    public a(Context context) {
        super(context);
    }
}
