/*
 * Top-level ad reply: returncode, adid and adnum kept as Strings, plus the list of AdEntity items.
 * Unlike AdEntity it is not Serializable. Its toString prints the list, which renders each
 * AdEntity through that class's own i_2-based toString.
 */
package com.seldeno.sdk.ads.models.bean;

import java.util.List;

public class AdResponse {

    private String returncode;

    private String adid;

    private String adnum;

    /**
     * Null when never set, and getAds returns the list unchanged, so callers must check it before
     * iterating, and edits to it change this response.
     */
    private List<AdEntity> ads;

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdnum(String adnum) {
        this.adnum = adnum;
    }

    public void setAds(List<AdEntity> ads) {
        this.ads = ads;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdnum() {
        return adnum;
    }

    public List<AdEntity> getAds() {
        return ads;
    }

    @Override
    public String toString() {
        return "AdResponse{" +
                "returncode='" + returncode + '\'' +
                ", adid='" + adid + '\'' +
                ", adnum='" + adnum + '\'' +
                ", ads=" + ads +
                '}';
    }
}
