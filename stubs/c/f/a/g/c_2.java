/* Stand-in for the colour-picker dialog library (no registry serves it): builds the dialog around the colour view. */
package c.f.a.g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final AlertDialog.Builder a;
    public final c.f.a.c_2 c_4;

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c_4 = new c.f.a.c_2(context);
    }

    /** The colour selected when the dialog opens. */
    public c_2 e(int color) {
        c_4.selectedColor = color;
        return this;
    }

    public c_2 f(c.f.a.c_2.b type) {
        c_4.type = type;
        return this;
    }

    public AlertDialog a() {
        a.setView(c_4);
        return a.create();
    }
}
