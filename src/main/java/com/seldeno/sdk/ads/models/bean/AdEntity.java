/*
 * Serializable bean for a single ad. It holds its AdType, image and video urls, vast and adm
 * strings, app package and name, deeplinks, display texts, duration, keepdur and refresh values,
 * and many String arrays of urls. Every accessor stores or returns the reference as given, with no
 * copying or checking. toString hands the whole object to i_2's f method and falls back to the
 * text error.
 */
package com.seldeno.sdk.ads.models.bean;

import androidx.annotation.NonNull;

import c.g.b.i_2;

import com.seldeno.sdk.ads.models.AdType;

import java.io.Serializable;
import java.util.Objects;

/**
 * There is no serialVersionUID, so the JVM computes one from the class shape, and any added or
 * removed member breaks reading of data serialized earlier.
 */
public class AdEntity implements Serializable {
    public static void main(String[] args) {
        Objects.requireNonNull(new i_2().b("{\"urls\":[\"a.com\",\"b.cn\",\"c.com\"]}", Placeholder.class));
        throw null;
    }

    public class Placeholder {
    }

    /**
     * Admt, adct and refresh are ints that default to 0 when never set, while duration and keepdur
     * are kept as Strings.
     */
    private int admt;

    /**
     * Java serialization of an AdEntity succeeds only if this field is null or its type is
     * serializable.
     */
    private AdType adtype;

    private String videourl;

    private String videoldphtml;

    private String clickurl;

    private int adct;

    private String keepdur;

    /**
     * ADVideoEntity is itself Serializable, so a non-null video is written out together with this
     * entity.
     */
    private ADVideoEntity video;

    private String imgurl;

    /**
     * Array fields are shared, not copied, so editing the array returned by getImgtracking, or the
     * one passed to setImgtracking, changes this entity as well.
     */
    private String[] imgtracking;

    private String vast ;

    /**
     * A separate field from the single deeplink string, and each is set and read on its own.
     */
    private String[] deeplink_urls;

    private String deeplink;

    private String app_package;

    /**
     * Kept as a String, while ADVideoEntity stores its duration as an int, so the value must be
     * converted when moving between the two.
     */
    private String duration;

    /**
     * One of three vmu_d_ arrays along with vmu_d_start and vmu_d_fail, and vmu_p_start,
     * vmu_p_succ and vmu_p_fail form a parallel set of three.
     */
    private String[] vmu_d_succ;

    private String[] downloaded_urls;

    private String icon;

    private String[] vmu_p_start;
    private String app_name;

    private String[] installed_urls;


    private int refresh;

    private String[] vmu_d_fail;

    private String displaytitle;

    private String displaytext;

    private String adm;

    /**
     * A distinct field from downloaded_urls, just as install_urls is distinct from installed_urls,
     * so the near-identical names must not be swapped in setters or getters.
     */
    private String[] download_urls;

    private String[] vmu_d_start;

    private String[] install_urls;

    private String[] vmu_p_succ;

    private String[] vmu_p_fail;

    private String[] started_urls;

    private String[] thclkurl;

    public boolean isSkipPreflight() {
        return skipPreflight;
    }

    public void setSkipPreflight(boolean skipPreflight) {
        this.skipPreflight = skipPreflight;
    }

    /**
     * Defaults to false when never set, and like every other field it is changed only through its
     * setter.
     */
    private boolean skipPreflight;

    public void setAdct(int adct) {
        this.adct = adct;
    }

    public void setVideo(ADVideoEntity video) {
        this.video = video;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgtracking(String[] imgtracking) {
        this.imgtracking = imgtracking;
    }

    public void setVast(String vast) {
        this.vast = vast;
    }

    public void setDeeplink_urls(String[] deeplink_urls) {
        this.deeplink_urls = deeplink_urls;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setKeepdur(String keepdur) {
        this.keepdur = keepdur;
    }

    public void setVmu_d_succ(String[] vmu_d_succ) {
        this.vmu_d_succ = vmu_d_succ;
    }

    public void setDownloaded_urls(String[] downloaded_urls) {
        this.downloaded_urls = downloaded_urls;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setVmu_p_start(String[] vmu_p_start) {
        this.vmu_p_start = vmu_p_start;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setInstalled_urls(String[] installed_urls) {
        this.installed_urls = installed_urls;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setVmu_d_fail(String[] vmu_d_fail) {
        this.vmu_d_fail = vmu_d_fail;
    }

    public void setDisplaytitle(String displaytitle) {
        this.displaytitle = displaytitle;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public void setDownload_urls(String[] download_urls) {
        this.download_urls = download_urls;
    }

    public void setVmu_d_start(String[] vmu_d_start) {
        this.vmu_d_start = vmu_d_start;
    }

    public void setInstall_urls(String[] install_urls) {
        this.install_urls = install_urls;
    }

    public void setVmu_p_succ(String[] vmu_p_succ) {
        this.vmu_p_succ = vmu_p_succ;
    }

    public void setVmu_p_fail(String[] vmu_p_fail) {
        this.vmu_p_fail = vmu_p_fail;
    }

    public void setAdmt(int admt) {
        this.admt = admt;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }


    public void setVideoldphtml(String videoldphtml) {
        this.videoldphtml = videoldphtml;
    }


    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }


    public void setThclkurl(String[] thclkurl) {
        this.thclkurl = thclkurl;
    }

    public AdType getAdtype() {
        return adtype;
    }

    public void setAdtype(AdType adtype) {
        this.adtype = adtype;
    }

    public int getAdct() {
        return this.adct;
    }

    public String getKeepdur() {
        return this.keepdur;
    }

    public ADVideoEntity getVideo() {
        return this.video;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String[] getImgtracking() {
        return this.imgtracking;
    }

    public String getVast() {
        return this.vast;
    }

    public String[] getDeeplink_urls() {
        return this.deeplink_urls;
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public String getApp_package() {
        return this.app_package;
    }

    public String getDuration() {
        return this.duration;
    }

    public String[] getVmu_d_succ() {
        return this.vmu_d_succ;
    }

    public String[] getDownloaded_urls() {
        return this.downloaded_urls;
    }

    public String getIcon() {
        return this.icon;
    }

    public String[] getVmu_p_start() {
        return this.vmu_p_start;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String[] getInstalled_urls() {
        return this.installed_urls;
    }

    public int getRefresh() {
        return this.refresh;
    }

    public String[] getVmu_d_fail() {
        return this.vmu_d_fail;
    }

    public String getDisplaytitle() {
        return this.displaytitle;
    }

    public String getDisplaytext() {
        return this.displaytext;
    }

    public String getAdm() {
        return this.adm;
    }

    public String[] getDownload_urls() {
        return this.download_urls;
    }

    public String[] getVmu_d_start() {
        return this.vmu_d_start;
    }

    public String[] getInstall_urls() {
        return this.install_urls;
    }

    public String[] getVmu_p_succ() {
        return this.vmu_p_succ;
    }

    public String[] getVmu_p_fail() {
        return this.vmu_p_fail;
    }

    public int getAdmt() {
        return this.admt;
    }

    public String getVideourl() {
        return this.videourl;
    }


    public String getVideoldphtml() {
        return this.videoldphtml;
    }

    public String getClickurl() {
        return this.clickurl;
    }


    public String[] getThclkurl() {
        return this.thclkurl;
    }

    @NonNull
    @Override
    public String toString() {
        // Creates a new i_2 on every call. A null result from f is replaced by the text error, so
        // this method never returns null, as its @NonNull annotation promises.
        String str = new i_2().f(this);
        return str != null ? str : "error";
    }
}
