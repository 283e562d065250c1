/*
 * Builds, once per process, the ILoginService that UserCenter uses for its login, logout, user,
 * product and order requests. The constructor passes UserCenter.innerInstance.getUrl() to the
 * builder, so UserCenter.getInstance must have run first, and a URL changed after the first
 * getInstance here is never read again. Every request goes through HeaderInterceptor. It adds the
 * channel, appCode and token headers and, on a successful reply whose JSON code is 100003, clears
 * the stored login data through UserCenter.setData(null).
 */
package cn.telviza.serveradapter;

import android.text.TextUtils;

import cn.telviza.serveradapter.api.ILoginService;
import cn.telviza.serveradapter.model.ResponseEmpty;

import e.d.b.f_2;

import h.h_2;

import i.m;
import i.p.a.a;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServicesManager {
    /**
     * Declared volatile so the double-checked lock in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile ServicesManager instance;
    private final ILoginService loginService;

    private ServicesManager() {

        // Only this one interceptor is added, so every call made through loginService carries the
        // headers set in HeaderInterceptor.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        m.b builder = new m.b();
        builder.b(UserCenter.innerInstance.getUrl());
        builder.f(okHttpClient);
        builder.a(a.d());

        loginService = builder.d().d(ILoginService.class);
    }

    public static ServicesManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client and service.
            synchronized (ServicesManager.class) {
                if (instance == null) {
                    instance = new ServicesManager();
                }
            }
        }
        return instance;
    }

    public ILoginService getLoginService() {
        return loginService;
    }

    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .addHeader("channel", UserCenter.innerInstance.getChannel())
                    .addHeader("appCode", UserCenter.innerInstance.getAppCode());
            // getToken returns an empty string when nobody is logged in, so the token header is
            // left out in that case instead of being sent empty.
            if (!TextUtils.isEmpty(UserCenter.innerInstance.getToken())) {
                builder.addHeader("X-Auth-Token", UserCenter.innerInstance.getToken());
            }
            Response response = chain.proceed(builder.build());
            // Only successful responses with a body are inspected; any other response is returned
            // untouched.
            if (response.isSuccessful() && response.body() != null) {
                h_2 source = response.body().source();
                source.n(Long.MAX_VALUE);
                Charset charset = Charset.defaultCharset();
                // Read a copy of the buffered body so the response stays consumable
                String string = source.i().clone().G(charset);
                ResponseEmpty tmp = null;
                try {
                    tmp = new f_2()
                            .i(string, ResponseEmpty.class);
                } catch (RuntimeException e) {
                    // Not a JSON object: it carries no code to check.
                }
                // An empty body parses to null.
                if (tmp != null && tmp.getCode() == 100003) {
                    // setData(null) also wipes the saved USER_DATA, shows the login-expired toast
                    // and notifies watchers, so any reply carrying code 100003 ends the local
                    // session whatever request it answered.
                    UserCenter.innerInstance.setData(null);
                }
            }
            return response;
        }
    }
}
