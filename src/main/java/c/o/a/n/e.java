/*
 * Holds the UCropView given to its constructor in a final public field, set once.
 */
package c.o.a.n;

import com.yalantis.ucrop.view.UCropView;

public class e implements c.o.a.j.d {
    public final UCropView a;

    public e(UCropView view) {
        this.a = view;
    }
}
