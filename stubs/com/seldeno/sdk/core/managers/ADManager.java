/* Stand-in for the ad aggregation SDK's manager (an ad service, not rebuilt): one per process, started by the application. */
package com.seldeno.sdk.core.managers;

import android.app.Application;
import android.content.Context;

public class ADManager {
    public static ADManager instance;
    public Application application;

    public static synchronized ADManager getInstance(Context context) {
        if (instance == null) instance = new ADManager();
        return instance;
    }

    public void InitInApplication(Application application) {
        this.application = application;
    }
}
