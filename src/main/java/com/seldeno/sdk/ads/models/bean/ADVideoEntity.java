/*
 * Serializable bean for a video creative. It holds logo, icon, title, desc, a media url, duration,
 * mimetype, click and impression url lists, c_url, and a list of Playtracksinfo entries, each with
 * a tracktype and its urls. Every accessor stores or returns references as given, without copies
 * or checks, and toString prints every field except icon.
 */
package com.seldeno.sdk.ads.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing members stops older serialized data from being read back.
 */
public class ADVideoEntity implements Serializable {

    private String logo;

    private List<String> clkurls;

    private List<String> impurls;

    private int mimetype;

    private String title;

    private List<Playtracksinfo> playtracksinfo;

    private String url;

    private int duration;

    public String getIcon() {
        return icon;
    }

    private String icon;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getC_url() {
        return c_url;
    }

    public void setC_url(String c_url) {
        this.c_url = c_url;
    }

    private String desc;

    private String c_url;

    /**
     * Lists print through their own toString, so each Playtracksinfo shows only its class name and
     * hash, because it has no toString of its own. Null fields print as null.
     */
    @Override
    public String toString() {
        return "ADVideoEntity{" +
                "logo='" + logo + '\'' +
                ", clkurls=" + clkurls +
                ", impurls=" + impurls +
                ", mimetype=" + mimetype +
                ", title='" + title + '\'' +
                ", playtracksinfo=" + playtracksinfo +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", desc='" + desc + '\'' +
                ", c_url='" + c_url + '\'' +
                '}';
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getClkurls, and
     * the reverse holds too.
     */
    public void setClkurls(List<String> clkurls) {
        this.clkurls = clkurls;
    }

    public void setImpurls(List<String> impurls) {
        this.impurls = impurls;
    }

    public void setMimetype(int mimetype) {
        this.mimetype = mimetype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaytracksinfo(List<Playtracksinfo> playtracksinfo) {
        this.playtracksinfo = playtracksinfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Duration is an int here, while AdEntity keeps its duration as a String, so values must be
     * converted when moved between them.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLogo() {
        return logo;
    }

    public List<String> getClkurls() {
        return clkurls;
    }

    public List<String> getImpurls() {
        return impurls;
    }

    public int getMimetype() {
        return mimetype;
    }

    public String getTitle() {
        return title;
    }

    public List<Playtracksinfo> getPlaytracksinfo() {
        return playtracksinfo;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an ADVideoEntity and
     * can only be created from one. Serializing an entry also serializes that enclosing object.
     */
    public class Playtracksinfo implements Serializable {

        private int tracktype;

        private List<String> urls;

        public void setTracktype(int tracktype) {
            this.tracktype = tracktype;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public int getTracktype() {
            return tracktype;
        }

        public List<String> getUrls() {
            return urls;
        }
    }

}
