/*
 * Holds the cached outcome of the stat request, filled in by StatReporter, and parses that
 * request's response body as an integer.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StatResponse {
    /**
     * Static and unsynchronized: StatReporter writes these fields from its background thread.
     */
    public static boolean loaded;
    public static boolean result;

    public interface StatCallback {
    }

    /** A read that fails throws, so the caller answers as for any failed request. */
    public static int readResponseCode(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
        }
        // Lines are joined with no separator, so "1\n" gives 1 and "1\n2" gives 12. Surrounding
        // spaces or an empty body make parseInt throw.
        return Integer.parseInt(stringBuilder.toString());
    }
}
