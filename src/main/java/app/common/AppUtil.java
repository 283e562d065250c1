/*
 * Static helpers shared across the app. They parse HTTP dates and charsets, turn a response's
 * header map into a cache entry with soft and hard expiry times, and apply HTTP method body rules.
 * They also decode an encoded image into a density-scaled drawable, pick a device-id provider by
 * probing manufacturer, brand, SDK level and system properties, and report network state and type.
 * Image header probing tries each parser in turn until one gives a result. parseCacheHeaders
 * depends on parseDateAsEpoch, and getOrientation and getType delegate to their Internal
 * counterparts; the other methods stand alone. The two public volatile fields are shared state
 * that no method here reads or writes.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.e.a.a1;
import c.e.a.b1;
import c.e.a.c0;
import c.e.a.d1;
import c.e.a.f0;
import c.e.a.g1;
import c.e.a.h1;
import c.e.a.j1;
import c.e.a.m0;
import c.e.a.s0;
import c.e.a.w0;
import c.e.a.x;
import c.e.a.z0;
import c.e.b.a.b.w;
import c.e.b.b.f.q_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bun.miitmdid.core.JLibrary;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public final class AppUtil {

    public static volatile String cachedDeviceId;
    public static volatile String cachedAppId;


    /**
     * Parses an RFC 1123 style date such as "Sun, 06 Nov 1994 08:49:37 GMT" in GMT with the US
     * locale, so English day and month names match whatever the device locale is. Any failure,
     * including a null input, is logged through q_2.b and returns 0, which parseCacheHeaders
     * treats as "no date" because it only trusts a server date greater than 0.
     */
    public static long parseDateAsEpoch(String dateStr) {
        try {
            // The formatter is created per call, so no SimpleDateFormat instance, which is not
            // thread-safe, is ever shared between threads.
            SimpleDateFormat outputFmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            outputFmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            return outputFmt.parse(dateStr).getTime();
        } catch (Throwable e) {
            q_2.b(e, "Unable to parse dateStr: %s, falling back to 0", new Object[]{dateStr});
            return 0L;
        }
    }

    /**
     * Turns the string into bytes with c.b.a.d.a.a, then into a bitmap and a drawable. It returns
     * null if any step throws, and the stream is closed in finally on both paths.
     */
    public static Drawable decodeDrawable(String encoded, Context context) {
        ByteArrayInputStream bins = null;
        BitmapDrawable d = null;
        try {
            byte[] bt = c.b.a.d.a.a(encoded);
            bins = new ByteArrayInputStream(bt);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Declaring the source as 480 dpi and the target as the screen's densityDpi makes
            // BitmapFactory scale the result. For example, a 96-pixel-wide image decodes to 48
            // pixels on a 240 dpi screen and stays 96 on a 480 dpi screen.
            opt.inDensity = 480;
            opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bins, null, opt);

            d = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
            ;
        } finally {
            if(bins != null) {
                try {
                    bins.close();
                } catch (Throwable e1) {
                    ;
                }
            }
        }

        return d;
    }

    /**
     * Chooses a provider by running checks in a fixed order, and the first match wins, so
     * reordering them changes which provider a device gets. The checks cover manufacturer and
     * brand strings, whether c0's static fields are set, g1.c_4, the string from c.e.a.e.a() and
     * the SDK level. The result can be null.
     */
    public static d1 getDeviceIdProvider(Context context) {
        d1 provider = null;
        // This manufacturer test runs before everything else, including the c0 static field check,
        // and its provider wraps a fresh c0.
        if(!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            provider = new h1(new c0());
        } else {
            // All three static c0 fields must be non-null for c0 to be used directly; if any one
            // is null, the chain moves on to the next check.
            boolean staticIdsReady = c0.b != null && c0.a_4 != null && c0.c_4 != null;
            if(staticIdsReady) {
                provider = new c0();
            } else if(g1.c_4.b().booleanValue()) {
                provider = new g1(context);
            } else if(c.e.a.e.a().toUpperCase().contains("HUAWEI")) {
                provider = new w0();
            } else if("OnePlus".equalsIgnoreCase(Build.MANUFACTURER)) {
                provider = new h1();
            } else if(Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ENGLISH).contains("meizu")) {
                provider = new a1();
            } else if(Build.VERSION.SDK_INT > 28) {
                boolean isSamsung = "samsung".equalsIgnoreCase(Build.BRAND) || "samsung".equalsIgnoreCase(Build.MANUFACTURER);
                if(isSamsung) {
                    provider = new j1();
                } else if(c.e.a.e.a().toUpperCase().contains("NUBIA")) {
                    provider = new b1();
                } else {
                    boolean isVibeUi = false;
                    // The fingerprint decides when it is non-empty; the getprop fallback runs only
                    // when the fingerprint is null or empty.
                    if(!TextUtils.isEmpty(Build.FINGERPRINT)) {
                        isVibeUi = Build.FINGERPRINT.contains("VIBEUI_V2");
                    } else {
                        // Without a fingerprint, read the incremental build version instead.
                        String incremental = "";
                        BufferedReader reader = null;

                        try {
                            // Reads only the first output line of the getprop command. A failure
                            // leaves incremental empty, and a null from readLine is handled too,
                            // because TextUtils.isEmpty treats null as empty; either way the
                            // marker check is false.
                            Process process = Runtime.getRuntime().exec("getprop ro.build.version.incremental");
                            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                            incremental = reader.readLine();
                            process.destroy();
                        } catch (Throwable e) {
                            ;
                        } finally {
                            try {
                                if(reader != null) {
                                    reader.close();
                                }
                            } catch (IOException e) {
                                ;
                            }

                        }

                        if(!TextUtils.isEmpty(incremental) && incremental.contains("VIBEUI_V2")) {
                            isVibeUi = true;
                        }
                    }

                    if(isVibeUi) {
                        provider = new z0();
                    } else if(c.e.a.e.a().toUpperCase().contains("ASUS")) {
                        provider = new f0();
                    } else {
                        provider = new s0();
                    }
                }
            } else {
                boolean isMiui = false;

                try {
                    // Class.forName throws when the class is absent, and the catch turns that into
                    // false. A loaded class always has a non-empty name, so presence alone
                    // decides.
                    Class buildClass = Class.forName("miui.os.Build");
                    String className = buildClass.getName();
                    if(className.length() > 0) {
                        isMiui = true;
                    }
                } catch (Exception e) {
                    isMiui = false;
                }

                // When the probed class exists the method returns null. Otherwise w0 is chosen
                // only if w0.c(context) accepts the context, and null is returned when it does
                // not.
                if(isMiui) {
                    provider = null;
                } else if(w0.c(context)) {
                    provider = new w0();
                }
            }
        }

        return provider;
    }


    /**
     * Returns null for an empty or null name, logging only when m0.b is on. extraJson is stored as
     * its string form, or null. A numeric value is stored as a long in a_4; a non-numeric one such
     * as "12a" is logged through m0.b and leaves a_4 unset, but the event is still returned.
     */
    public static x createJsEvent(String name, String value, boolean isVisitor, JSONObject extraJson) {
        boolean isEmpty = TextUtils.isEmpty(name);
        if(!isEmpty) {
            x event = new x(name, isVisitor, extraJson != null?extraJson.toString():null);
            if(!TextUtils.isEmpty(value)) {
                try {
                    event.a_4 = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    m0.b(e);
                }
            }

            return event;
        } else {
            if(m0.b) {
                m0.a("WebViewJsUtil no event name, ignore " + name, null);
            }

            return null;
        }
    }

    /**
     * Cache-Control takes priority over Expires, and any no-cache or no-store token makes the
     * method return null. For example, with now = 1,000,000 ms and "max-age=60,
     * stale-while-revalidate=30", softExpire is 1,060,000 and finalExpire is 1,090,000. Adding
     * must-revalidate makes both 1,060,000.
     */
    public static c.e.b.b.i.b.a parseCacheHeaders(c.e.b.b.f.m_2 response) {

        long now = System.currentTimeMillis();
        Map<String, String> headers = response.c;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        String serverEtag = null;
        String headerValue = headers.get("Date");
        if(headerValue != null) {
            serverDate = parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if(headerValue != null) {
            hasCacheControl = true;
            // Tokens are trimmed, so "max-age=60, no-cache" matches both entries. A number that
            // fails to parse leaves the default of 0 in place, which makes the soft expiry equal
            // to now.
            String[] tokens = headerValue.split(",", 0);

            for(int i = 0; i < tokens.length; ++i) {
                String token = tokens[i].trim();
                if(!token.equals("no-cache") && !token.equals("no-store")) {
                    if(token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=", so the substring is the count of
                            // seconds.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                            ;
                        }
                    } else if(token.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate=", so the substring is
                            // the count of seconds.
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                            ;
                        }
                    } else if(token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                } else {
                    return null;
                }
            }
        }

        headerValue = headers.get("Expires");
        if(headerValue != null) {
            serverExpires = parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if(headerValue != null) {
            lastModified = parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");
        long softExpire = 0;
        long finalExpire = 0;
        if(hasCacheControl) {
            softExpire = now + maxAge * 1000L;
            if(mustRevalidate) {
                finalExpire = softExpire;
            } else {
                finalExpire = softExpire + staleWhileRevalidate * 1000L;
            }
        } else if(serverDate > 0L && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        // c receives the ETag, g the soft expiry, f the hard expiry, d the server date, e
        // Last-Modified and h the full header map. a, b and i are copied from the response
        // unchanged.
        c.e.b.b.i.b.a entry = new c.e.b.b.i.b.a();
        entry.a = response.a;
        entry.b = response.b;
        entry.c = serverEtag;
        entry.g = softExpire;
        entry.f = finalExpire;
        entry.d = serverDate;
        entry.e = lastModified;
        entry.h = headers;
        entry.i = response.d;
        return entry;
    }

    /**
     * Joins the values of m() and o() with '?', and leaves out the '?' when o() is null. For
     * example, "/a" and "b=1" give "/a?b=1".
     */
    public static String getPathWithQuery(w url) {
        String path = url.m();
        String query = url.o();
        return query != null?path + '?' + query:path;
    }

    /**
     * Returns the first "charset" parameter of Content-Type, so "text/html; charset=utf-8" yields
     * "utf-8". The key match is case-sensitive and quotes are kept. A missing header or missing
     * parameter gives defaultCharset.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        String[] params;
        if(contentType != null) {
            params = contentType.split(";", 0);

            // Starting at index 1 skips the media type that comes before the first ';'.
            for(int i = 1; i < params.length; ++i) {
                String kv = params[i];
                String[] pair = kv.trim().split("=", 0);
                if(pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }

        return defaultCharset;
    }


    /**
     * InitEntry is called only while JLibrary.context is null, so once that field is set, later
     * calls do nothing.
     */
    public static void initJLibrary(Context context) {

        if(null == JLibrary.context) {
            JLibrary.InitEntry(context);
        }

    }

    /**
     * Only type 1 puts the config into the map under "tnc_config". Any other type still logs and
     * passes an empty map to c_2.a().a, and any exception is swallowed.
     */
    public static void saveTncConfig(Context context, int type, String config) {
        try {
            Map map = new LinkedHashMap();
            if(type == 1) {
                map.put("tnc_config", config);
            }

            c.e.b.b.g.b.a("MultiProcessFileUtils", "saveData = " + config);
            c.e.b.b.c_2.a().a(context, map);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Checks every network the ConnectivityManager reports, not just the active one, and a
     * connecting state also counts. A missing service, a null array or any throwable gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
            if(manager == null) {
                return false;
            }

            NetworkInfo[] infoArray = manager.getAllNetworkInfo();
            if(infoArray != null) {
                for(NetworkInfo nfo : infoArray) {
                    if(nfo.getState() == NetworkInfo.State.CONNECTED || nfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("ignored", e.toString());
        }

        return false;
    }


    /**
     * Returns "wifi", a mobile generation bucket, or null. Null comes back when there is no
     * available active network, or when its type is neither Wi-Fi (1) nor mobile (0).
     */
    public static String getNetworkType(Context context) {
        String type = null;
        NetworkInfo info = null;

        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            m0.b(e);
        } catch (Throwable e) {
            ;
        }

        if(info != null && info.isAvailable()) {
            int networkType = info.getType();
            if(1 == networkType) {
                type = "wifi";
            } else if(networkType == 0) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                // Groups TelephonyManager network type codes into "2g", "3g" and "4g". Any code
                // not listed, including 0, falls through to "mobile".
                switch(telephonyManager.getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        type = "2g";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        type = "3g";
                        break;
                    case 13:
                    case 18:
                    case 19:
                        type = "4g";
                        break;
                    default:
                        type = "mobile";
                }
            }
        }

        return type;
    }


    /**
     * Matching is exact and case-sensitive, so "post" returns false, and a null method throws
     * NullPointerException.
     */
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * Every method that requires a body also permits one; the extra names here allow a body
     * without requiring it.
     */
    public static boolean permitsRequestBody(String method) {
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }


    public static void checkArgument(boolean expression, @NonNull String message) {
        if(!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A null stream returns -1 without consulting any parser. Otherwise a stream that cannot mark
     * is wrapped with c.d.a.l.w.c.w, then marked with a 5242880-byte read limit before it is
     * handed to the reader.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull c.d.a.l.u.c0.b arrayPool) throws IOException {
        if(stream == null) {
            return -1;
        } else {
            if(!stream.markSupported()) {
                stream = new c.d.a.l.w.c.w(stream, arrayPool);
            }

            stream.mark(5242880);
            return getOrientationInternal(parsers, new c.d.a.l.i_2(stream, arrayPool));
        }
    }

    /**
     * Asks each parser through reader.a in list order and returns the first answer other than -1,
     * so list order decides which parser wins. An empty list, or no answer from any parser, gives
     * -1.
     */
    public static int getOrientationInternal(@NonNull List<ImageHeaderParser> parsers, c.d.a.l.k_2 reader) throws IOException {
        int size = parsers.size();

        for(int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            int orientation = reader.a(imageHeaderParser);
            if(orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }


    /**
     * Same flow as getOrientation, except that a null stream gives UNKNOWN and the reader is built
     * without arrayPool.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull c.d.a.l.u.c0.b arrayPool) throws IOException {
        if(stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if(!stream.markSupported()) {
                stream = new c.d.a.l.w.c.w(stream, arrayPool);
            }

            stream.mark(5242880);
            return getTypeInternal(parsers, new c.d.a.l.f(stream));
        }
    }


    /**
     * Returns the first type that is not UNKNOWN, in list order; an empty list gives UNKNOWN.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getTypeInternal(@NonNull List<ImageHeaderParser> parsers, c.d.a.l.l_2 reader) throws IOException {
        int size = parsers.size();

        for(int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType type = reader.a(parsers.get(i));
            if(type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    /**
     * True only for URIs with the content scheme and the media authority; a null uri gives false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return null != uri && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * An Integer.MIN_VALUE width or height always gives false. Otherwise, for example, 512x384
     * passes and 513x384 does not.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }


}
