/*
 * Holds the UCropView given to its constructor in a final public field, set once.
 */
package c.o.a.n;

import com.yalantis.ucrop.view.UCropView;

public class d implements c.o.a.j.c_2 {
    public final UCropView a;

    public d(UCropView view) {
        this.a = view;
    }
}
