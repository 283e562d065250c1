/*
 * Share failure callback that ShareConfigLambda installs. It turns the failure's request code into
 * a runtime permission request on the same activity: 106 asks for read storage and 107 asks for
 * write storage, both under request code 100. Any other code does nothing.
 */
package app.listener;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import app.login.error.PermissionResult;

public final class PermissionRequestLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<PermissionResult, kotlin.Unit> {
    public final ShareConfigLambda listener;

    @Override
    public kotlin.Unit invoke(PermissionResult permissionResult) {
        Intrinsics.checkNotNullParameter(permissionResult, "it");
        // Activity.requestPermissions exists only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            // Ask for the storage permission the failure reports as missing.
            int i2 = permissionResult.requestCode;
            if (i2 == 106) {
                this.listener.context.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
            } else if (i2 == 107) {
                this.listener.context.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PermissionRequestLambda(ShareConfigLambda shareConfigLambda) {
        super(1);
        this.listener = shareConfigLambda;
    }
}
