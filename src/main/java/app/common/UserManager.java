/*
 * Holds the logged-in user's LoginData in memory and in the "USER_INFO" preferences under
 * "USER_DATA", and restores it on construction. updateLoginData is the single write path. It runs
 * LogoutUiTask on topActivity when the data is cleared, and posts LoginDataChangedTask to the main
 * thread when the login changed. It then persists the data and replaces loginData.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.telviza.serveradapter.model.LoginData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class UserManager {

    public static UserManager instance;

    public static volatile UserManager sharedInstance;

    public Activity topActivity;

    public Context appContext;

    public final ArrayList<SoftReference<LoginListener>> listeners;

    public final SharedPreferences prefs;

    public LoginData loginData;

    public UserManager(Context context) {
        appContext = context;
        listeners = new ArrayList<>();
        prefs = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);

        // An empty string, not null, means no login, matching what updateLoginData stores when the
        // data is cleared.
        String user = prefs.getString("USER_DATA", "");
        if (!TextUtils.isEmpty(user)) {
            c.g.b.i_2 gson = new c.g.b.i_2();
            loginData = gson.b(user, LoginData.class);
        }

    }

    public void updateLoginData(LoginData data) {
        if (null == data) {
            Activity activity = topActivity;
            if (null != activity && !activity.isFinishing()) {
                // The logout UI task runs only when a top activity exists and is not finishing.
                topActivity.runOnUiThread(new LogoutUiTask(this));
            }
        }

        final LoginData origLoginData = loginData;

        // Listeners are only notified when the user, token or VIP state actually changes.
        boolean equals = origLoginData != null && data != null && origLoginData.isVip() == data.isVip() && origLoginData.getId() == data.getId() && origLoginData.getToken().equals(data.getToken());
        // VIP end times are compared only when both sides are VIP. For example, the same id and
        // token with a renewed end time still counts as a change.
        if (equals && origLoginData.isVip() && data.isVip()) {
            equals = origLoginData.getVipInfo().getVipEndTime().equals(data.getVipInfo().getVipEndTime());
        }

        if (!equals) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new LoginDataChangedTask(this, data));
        }

        // The write happens before the field is replaced. The posted task runs later on the main
        // thread, by which time loginData already holds data.
        prefs.edit().putString("USER_DATA", data == null ? "" : new c.g.b.i_2().f(data)).apply();
        loginData = data;
    }

    public interface LoginListener {
        void onLoginDataChanged(LoginData data);
    }

}
