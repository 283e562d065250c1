/*
 * Click listener on the main screen that opens a fixed web page in whatever app handles web links,
 * using a plain VIEW intent.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalritor.activity.MainActivity;

import java.util.Objects;

public final class OpenWebLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://policy.example/privacy.html"));
        intent.setAction("android.intent.action.VIEW");
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task, and startActivity throws if no
        // app can open the link.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(intent);
    }

    public OpenWebLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
