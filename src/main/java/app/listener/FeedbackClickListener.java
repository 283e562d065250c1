/*
 * Opens an email draft for user feedback from MainActivity. It gathers the device model, SDK level
 * and release string into a preset body, then encodes the recipient, an app-name subject and the
 * body into a mailto URI. A SENDTO intent is launched when some activity can handle it. Otherwise
 * it falls back to a plainer SENDTO intent with subject and text extras, shown through a chooser.
 */
package app.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.seldeno.sdk.R;
import com.dalritor.activity.MainActivity;

import java.util.List;
import java.util.Objects;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    // 构造函数，传入MainActivity实例对象
    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 当点击反馈按钮时，首先获取设备信息，然后构造邮件内容。
     * 如果有应用能处理该邮件Intent则直接打开，
     * 否则通过选择器发送邮件。
     *
     * @param view 点击事件触发的视图
     */
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);

        String release = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // This avoids repeating the maker: a model that already starts with the manufacturer only
        // goes through capitalize, while any other model gets the capitalized manufacturer and a
        // space in front.
        if (model.startsWith(manufacturer)) {
            model = MainActivity.capitalize(model);
        } else {
            model = MainActivity.capitalize(manufacturer) + ' ' + model;
        }
        String appName = mainActivity.getString(R.string.app_name);

        String body = "--------------------\n"
                + "设备信息:\n\n"
                + "手机名称 :" + model
                + "\nAPI Level: " + sdkInt
                + "\n版本: " + release
                + "\nAPP版本: " + "1.0"
                + "\nUsername: " + "customer"
                + "\n--------------------\n\n"
                + "内容 : ";

        StringBuilder stringBuilder = new StringBuilder();
        // Each part goes through Uri.encode so spaces, newlines and colons in the body survive as
        // query values in the mailto URI.
        stringBuilder.append("mailto:");
        stringBuilder.append(Uri.encode("developer@mail.example"));
        stringBuilder.append("?subject=");
        stringBuilder.append(Uri.encode(appName));
        stringBuilder.append("&body=");
        stringBuilder.append(Uri.encode(body));

        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse(stringBuilder.toString()));

        PackageManager packageManager = mainActivity.getPackageManager();

        // An empty result means no installed activity was found for this SENDTO intent, so it is
        // not launched directly.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        if (!activities.isEmpty()) {
            mainActivity.startActivity(intent);
        } else {
            Intent fallback = new Intent("android.intent.action.SENDTO");
            fallback.setData(Uri.parse("mailto:" + "developer@mail.example"));
            fallback.putExtra("android.intent.extra.EMAIL", "developer@mail.example");
            fallback.putExtra("android.intent.extra.CC", new String[]{""});
            fallback.putExtra("android.intent.extra.SUBJECT", "反馈 " + mainActivity.getResources().getString(R.string.app_name) + " App问题");
            fallback.putExtra("android.intent.extra.TEXT", "反馈:");
            mainActivity.startActivity(Intent.createChooser(fallback, "发送邮件..."));
        }
    }
}
