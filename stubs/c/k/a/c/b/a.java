/* Stand-in for the QQ SDK (sign-in and share service, not rebuilt): sends to QQ (49). */
package c.k.a.c.b;

import android.content.Intent;

import c.k.a.SendPlatform;

public class a extends SendPlatform {
    public static final String PACKAGE = "com.tencent.mobileqq";

    @Override
    public boolean handles(int target) {
        return target == 49;
    }

    @Override
    public Intent address(Intent send, int target) {
        return send.setPackage(PACKAGE);
    }
}
