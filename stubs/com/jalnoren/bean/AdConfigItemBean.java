/*
 * Gson fills the fields; absent ones stay null, and only advertiserName has a setter.
 */
package com.jalnoren.bean;

/**
 * Stand-in for the host app's SDK, which is not this project's: one entry of the ad list that the host hands in, read from JSON by Gson.
 */
public class AdConfigItemBean {
    private String advertiserType;
    private String adAppId;
    private String adUnitId;
    private String adFormat;
    private String advertiserName;

    public String getAdvertiserType() {
        return advertiserType;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }
}
