/*
 * Holds a login or user-info result: the auth token, the id, profile fields and the VIP flag with
 * its VipInfo period. The class has no setters and no constructor arguments, so its fields can
 * only be filled by reflection.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class LoginData {
    private String token;
    private long id;
    private String nickName;
    private boolean vip;
    /**
     * Null when it was never filled, and getVipInfo returns it as is, so callers check it before
     * use.
     */
    private VipInfo vipInfo;
    private String phoneNo;
    /**
     * Sex is a plain int code, and this class gives no meaning to its values.
     */
    private int sex;
    private String avatar;

    public String getToken() {
        return token;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isVip() {
        return vip;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * 手机号
     * @return 手机号
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * 性别
     * @return 性别
     */
    public int getSex() {
        return sex;
    }

    /**
     * 头像Url
     * @return 头像Url
     */
    public String getAvatar() {
        return avatar;
    }
}
