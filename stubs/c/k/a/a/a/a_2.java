/* Stand-in for the Weibo SDK (sign-in and share service, not rebuilt): sends to Weibo (50). */
package c.k.a.a.a;

import android.content.Intent;

import c.k.a.SendPlatform;

public class a_2 extends SendPlatform {
    public static final String PACKAGE = "com.sina.weibo";

    @Override
    public boolean handles(int target) {
        return target == 50;
    }

    @Override
    public Intent address(Intent send, int target) {
        return send.setPackage(PACKAGE);
    }
}
