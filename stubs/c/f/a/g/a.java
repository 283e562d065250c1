/* Stand-in for the colour-picker dialog library (no registry serves it): told the colour when the dialog's OK is pressed. */
package c.f.a.g;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
