/* Stand-in for the image picker library (no registry serves it): its entry, bound to the calling activity. */
package c.a.a;

import android.app.Activity;

public class c_2 {
    public final Activity activity;

    public c_2(Activity activity, Object fragment, Object unused) {
        this.activity = activity;
    }

    /** Chooses the thumbnail adapter and hands back the builder. */
    public d a(c.a.a.h.a.a.a adapter) {
        d builder = new d(activity);
        builder.c_4.adapter = adapter;
        return builder;
    }
}
