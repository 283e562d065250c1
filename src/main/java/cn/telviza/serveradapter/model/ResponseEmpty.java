/*
 * Reply that carries only a numeric code and a msg text, with no data.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class ResponseEmpty {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
