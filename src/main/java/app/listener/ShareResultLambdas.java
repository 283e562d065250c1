/*
 * Shared no-argument callbacks for share results that only write a debug log line; each returns
 * Unit.INSTANCE, which a Kotlin Function0 of Unit requires when written in Java.
 */
package app.listener;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The share results the app only logs.
 */
public final class ShareResultLambdas {
    public static final Function0<Unit> ON_SUCCESS = () -> {
        Log.d("Share", "success");
        return Unit.INSTANCE;
    };
    public static final Function0<Unit> ON_CANCEL = () -> {
        Log.d("Share", "cancel");
        return Unit.INSTANCE;
    };
}
