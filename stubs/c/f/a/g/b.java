/* Stand-in for the colour-picker dialog library (no registry serves it): the OK button, which hands the picked colour on. */
package c.f.a.g;

import android.content.DialogInterface;

public class b implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a listener;

    public b(c_2 builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c_4.selectedColor;
        listener.a(dialog, color, new Integer[]{color});
    }
}
