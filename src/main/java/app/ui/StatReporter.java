/*
 * Runs one HTTP GET on its own thread and reports, through the callback, whether the server
 * answered 200 with a body that parses to 1. The outcome is also cached in StatResponse's static
 * fields for later readers. Non-200 answers and any exception report false.
 */
package app.ui;

import app.listener.PrivacyConsentCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class StatReporter extends Thread {
    public final StatResponse.StatCallback callback;
    public HttpURLConnection connection;

    public StatReporter(StatResponse.StatCallback statCallback) {
        this.callback = statCallback;
    }

    @Override
    public void run() {
        try {
            URL url = new URL("http://stat.analytics.example/set?p=com.example.ps&c=yingyongbao&vn=1.0&vc=1");
            connection = (HttpURLConnection) url.openConnection();
            // A 5 s connect timeout and a 5 s read timeout bound how long this thread can block.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                // The static fields are written only on a 200 answer, so after a failure loaded
                // stays as it was.
                StatResponse.result = StatResponse.readResponseCode(inputStream) == 1;
                StatResponse.loaded = true;
                ((PrivacyConsentCallback) callback).onResult(StatResponse.result);
                return;
            }
            ((PrivacyConsentCallback) callback).onResult(false);
        } catch (Exception e) {
            // Any failure, including the NumberFormatException from an empty or non-numeric body,
            // lands here. The callback then runs on this worker thread, not the UI thread.
            e.printStackTrace();
            ((PrivacyConsentCallback) callback).onResult(false);
        } finally {
            // Runs on every path, including the early return after a successful report.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
