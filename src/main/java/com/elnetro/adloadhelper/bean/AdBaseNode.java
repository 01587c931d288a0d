/*
 * Holds the ad settings for one key: an FbBean, an AdmobBean, a cache lifetime and a few flags.
 * Setters store values unchecked. clickToReload, describe and adType are only set here and printed
 * by toString.
 */
package com.elnetro.adloadhelper.bean;

public class AdBaseNode {
    private FbBean fbBean;
    private AdmobBean admobBean;
    private long cacheTime;
    private boolean clickToReload;
    private String describe;
    private int adType;


    public FbBean getFbBean() {
        return fbBean;
    }

    public void setFbBean(FbBean fbBean) {
        this.fbBean = fbBean;
    }

    /**
     * A zero or negative value falls back to 20*60*1000 = 1,200,000, which is twenty minutes if
     * the unit is milliseconds. toString prints the raw field, so a node set to 0 shows
     * cache_time=0 while this getter returns 1200000.
     */
    public long getCacheTime() {
        return cacheTime <= 0 ? 20 * 60 * 1000 : cacheTime;
    }

    public void setCacheTime(long cache_time) {
        this.cacheTime = cache_time;
    }

    public void setClickToReload(boolean click_to_reload) {
        this.clickToReload = click_to_reload;
    }

    public void setAdType(int ad_type) {
        this.adType = ad_type;
    }

    public AdmobBean getAdmobBean() {
        return admobBean;
    }

    public void setAdmobBean(AdmobBean admobBean) {
        this.admobBean = admobBean;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        return "AdBaseNode{" +
                "fbBean=" + fbBean +
                ", admobBean=" + admobBean +
                ", cache_time=" + cacheTime +
                ", click_to_reload=" + clickToReload +
                ", describe='" + describe + '\'' +
                ", adType=" + adType +
                '}';
    }
}
