package com.brinotia.base.model;

/**
 * One ad placement: the channel ("gdt", "baidu" or "csj"), the app id at that channel and the ad
 * space (code / position id).
 */
public class AdInfo {

    private String channel;
    private String appid;
    private String adspace;

    public AdInfo() {
    }

    public AdInfo(String channel, String appid, String adspace) {
        this.channel = channel;
        this.appid = appid;
        this.adspace = adspace;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAdspace() {
        return adspace;
    }

    public void setAdspace(String adspace) {
        this.adspace = adspace;
    }

    @Override
    public String toString() {
        return "AdInfo{channel='" + channel + "', appid='" + appid + "', adspace='" + adspace + "'}";
    }
}
