package app.listener;

import android.os.Build;

import k.n.c.g;

import app.login.error.PermissionResult;

public final class PermissionRequestLambda extends k.n.c.h implements k.n.b.l_2<PermissionResult, k.i_2> {
    public final ShareConfigLambda listener;

    @Override
    public Object d(Object obj) {
        PermissionResult permissionResult = (PermissionResult) obj;
        g.e(permissionResult, "it");
        // Runtime permission requests exist only from API 23 on.
        if (Build.VERSION.SDK_INT >= 23) {
            // Ask for the storage permission the failure reports as missing.
            int i2 = permissionResult.requestCode;
            // Code 106 asks for read access and 107 for write access. Other codes are ignored.
            // Both requests use request code 100.
            if (i2 == 106) {
                this.listener.context.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
            } else if (i2 == 107) {
                this.listener.context.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        }
        return k.i_2.a;
    }

    public PermissionRequestLambda(ShareConfigLambda shareConfigLambda) {
        super(1);
        this.listener = shareConfigLambda;
    }
}
