package app.listener;

import k.n.c.g;

import app.login.result.ShareMedia;

/**
 * Used as the share onStart hook. Both arguments are ignored and it returns k.i_2.a.
 */
public final class NoOpTwoArgFunction extends k.n.c.h implements k.n.b.p_2<Integer, ShareMedia, k.i_2> {
    public static final NoOpTwoArgFunction INSTANCE = new NoOpTwoArgFunction();

    @Override
    public Object b(Object code, Object media) {
        ((Number) code).intValue();
        g.e((ShareMedia) media, "<anonymous parameter 1>");
        return k.i_2.a;
    }

    public NoOpTwoArgFunction() {
        super(2);
    }
}
