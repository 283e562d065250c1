/* Stand-in for the WeChat SDK (sign-in and share service, not rebuilt): sends to WeChat's chats (51) or Moments (52). */
package c.k.a.d.b;

import android.content.Intent;

import c.k.a.SendPlatform;

public class a extends SendPlatform {
    public static final String PACKAGE = "com.tencent.mm";

    @Override
    public boolean handles(int target) {
        return target == 51 || target == 52;
    }

    @Override
    public Intent address(Intent send, int target) {
        return send.setClassName(PACKAGE, target == 52 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI");
    }
}
