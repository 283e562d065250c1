/*
 * Opens a fixed web page from MainActivity with an ACTION_VIEW intent whenever the view is
 * clicked.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalritor.activity.MainActivity;

import java.util.Objects;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenWebsiteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击时在新任务中打开网页。
     *
     * @param view 点击事件触发的视图
     */
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // A null activity fails here with NullPointerException, before the intent is built.
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://docs.example/game/ysxy/ktpsyhxy.html"));
        // Data and action may be set in either order, because the intent is resolved only when
        // startActivity runs.
        intent.setAction("android.intent.action.VIEW");
        // The page opens in its own task. With no VIEW handler, startActivity throws
        // ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(intent);
    }
}
