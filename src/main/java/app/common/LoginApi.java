/*
 * Builds one ILoginService proxy per process, created through the double-checked instance(); its
 * calls go through an HTTP client with AuthInterceptor installed. The constructor assembles the
 * client, a fixed base URL and the converter and call-adapter lists, checks that ILoginService is
 * a plain interface, and hands it to a Proxy backed by o_2. AuthInterceptor adds shared headers
 * and the stored token from UserManager.instance to every request. When response.o() is true, it
 * reads the body to decide whether to clear the stored login.
 */
package app.common;

import android.text.TextUtils;

import cn.telviza.serveradapter.api.ILoginService;
import cn.telviza.serveradapter.model.LoginData;
import cn.telviza.serveradapter.model.ResponseEmpty;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import m.a0;
import m.c0;
import m.f0;
import m.g0;
import m.h0;
import m.v;
import m.w;
import m.x;

import p.o_2;
import p.p_2;

public class LoginApi {

    public static volatile LoginApi sharedInstance;

    public final ILoginService loginService;

    public LoginApi() {

        a0.a builder = new a0().b();
        builder.a(new AuthInterceptor());
        a0 okHttpClient = new a0(builder);

        p.l_2 platform = p.l_2.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList adapterFactories = new ArrayList<>();
        // p.a is added before the gson-backed factory, so it comes first in the converter list.
        converterFactories.add(new p.a());

        w baseUrl = null;
        try {
            w.a urlBuilder = new w.a();
            urlBuilder.f(null, "http://203.0.113.10:8089/");
            baseUrl = urlBuilder.c();
        } catch (IllegalArgumentException e) {
            // An unparsable URL leaves baseUrl null and is reported below.
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: http://203.0.113.10:8089/");
        }

        // A URL ending in '/' has an empty string as its last path segment, so a base without the
        // trailing slash throws here.
        List<String> pathSegments = baseUrl.g_3;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        c.g.b.i_2 gson = new c.g.b.i_2();
        converterFactories.add(new p.s.a.a(gson));
        Executor callbackExecutor = platform.b();

        ArrayList callAdapterFactories = new ArrayList<>(adapterFactories);
        callAdapterFactories.add(platform.a(callbackExecutor));

        // Copy the converter factories.
        ArrayList converters = new ArrayList<>(converterFactories);

        p_2 retrofit = new p_2(okHttpClient, baseUrl, converters, callAdapterFactories, callbackExecutor, false);

        // These two checks limit the Proxy to a standalone interface. A class, or an interface
        // with parents, makes the constructor throw IllegalArgumentException.
        if (!ILoginService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ILoginService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }

        // When retrofit.f is true, every method that platform1.d rejects is passed to retrofit.b
        // during construction, not on first call.
        if (retrofit.f) {
            p.l_2 platform1 = p.l_2.a;
            for (Method method : ILoginService.class.getDeclaredMethods()) {
                if (!platform1.d(method)) {
                    retrofit.b(method);
                }
            }
        }

        loginService = (ILoginService) Proxy.newProxyInstance(ILoginService.class.getClassLoader(), new Class[]{ILoginService.class}, new o_2(retrofit, ILoginService.class));
    }

    public static class AuthInterceptor implements x {

        /**
         * Rebuilds the request with the same url, method, body and tags, adding "channel" and
         * "appCode" headers. "X-Auth-Token" is added only when the stored LoginData has a
         * non-empty token.
         */
        @Override
        public g0 intercept(x.a chain) {
            m.l0.g.g realChain = (m.l0.g.g) chain;
            c0 request = realChain.f;

            w url = request.b;
            String method = request.c_4;
            f0 body = request.e_3;
            Map tags;
            // The tags are copied into a new map. An empty tag map becomes k.k.i_2.a instead of a
            // new unmodifiable map.
            if (request.f_3.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.f_3);
            }

            // 添加通用参数
            v.a headers = request.d_3.c();
            headers.a("channel", null);
            headers.a("appCode", null);

            LoginData loginData = UserManager.instance.loginData;
            String token = "";
            // loginData is read twice. If the second read finds null, the header is still added,
            // but with an empty token.
            if (!TextUtils.isEmpty(loginData != null ? loginData.getToken() : "")) {
                LoginData current = UserManager.instance.loginData;
                if (current != null) {
                    token = current.getToken();
                }
                headers.a("X-Auth-Token", token);
            }

            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            v builtHeaders = headers.c();
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = k.k.i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            g0 response = realChain.a(new c0(url, method, builtHeaders, body, immutableTags));
            if (response.o()) {
                h0 responseBody = response.g_3;
                if (responseBody != null) {
                    n.h source = responseBody.s();
                    source.I(Long.MAX_VALUE);
                    // The body text is taken from a clone of source.F() and decoded with the
                    // platform default charset.
                    String content = source.F().clone().W(Charset.defaultCharset());
                    // A 100003 code clears the stored login data.
                    if (new c.g.b.i_2().b(content, ResponseEmpty.class).getCode() == 100003) {
                        UserManager.instance.updateLoginData(null);
                    }
                }
            }
            // The original response is returned even when the login data was cleared, so the
            // caller still gets the server's body.
            return response;
        }
    }

    /**
     * Double-checked locking on the volatile sharedInstance builds at most one LoginApi. If the
     * constructor throws, sharedInstance stays null and the next call tries again.
     */
    public static LoginApi instance() {
        if (null == sharedInstance) {
            synchronized (LoginApi.class) {
                if (null == sharedInstance) {
                    sharedInstance = new LoginApi();
                }
            }
        }
        return sharedInstance;
    }
}
