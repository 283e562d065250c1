package app.listener;

import kotlin.jvm.internal.Intrinsics;

import app.login.result.ShareMedia;

/**
 * Used as the share onStart hook. Both arguments are ignored and it returns kotlin.Unit.INSTANCE.
 */
public final class NoOpTwoArgFunction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Integer, ShareMedia, kotlin.Unit> {
    public static final NoOpTwoArgFunction INSTANCE = new NoOpTwoArgFunction();

    @Override
    public kotlin.Unit invoke(Integer code, ShareMedia media) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter(media, "<anonymous parameter 1>");
        return kotlin.Unit.INSTANCE;
    }

    public NoOpTwoArgFunction() {
        super(2);
    }
}
