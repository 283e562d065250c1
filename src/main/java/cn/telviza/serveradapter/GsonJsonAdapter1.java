/*
 * Implements the a interface by handing every JSON string and object straight to one shared static
 * f_2 instance, adding no handling of its own.
 */
package cn.telviza.serveradapter;

import androidx.annotation.NonNull;

import e.d.b.f_2;
import e.g.a.b.c.a;

public class GsonJsonAdapter1 implements a {
    private static f_2 gson = new f_2();

    @Override
    public <T> T fromJson(@NonNull String json, @NonNull Class<T> classOf) {

        return gson.i(json, classOf);
    }

    @Override
    public String toJson(Object obj) {

        return gson.r(obj);
    }
}
