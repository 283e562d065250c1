/*
 * VIP period, with the begin and end times kept as raw, unparsed strings.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class VipInfo {
    private String vipBeginTime;
    private String vipEndTime;

    public String getVipBeginTime() {
        return vipBeginTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
