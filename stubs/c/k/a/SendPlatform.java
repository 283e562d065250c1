/* Stand-in base for the share platforms' SDKs (sign-in and share services, not rebuilt): hands a picture to the platform's app. */
package c.k.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.login.LoginHandler;
import app.login.result.ShareMedia;

import java.io.File;

public abstract class SendPlatform implements LoginHandler {
    /** The ACTION_SEND intent for the target, addressed to the platform's app. */
    public abstract Intent address(Intent send, int target);

    @Override
    public boolean share(Activity activity, ShareMedia media, int target) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(media.path)));
        send = address(send, target);
        if (activity.getPackageManager().resolveActivity(send, 0) == null) return false;
        activity.startActivity(send);
        return true;
    }
}
