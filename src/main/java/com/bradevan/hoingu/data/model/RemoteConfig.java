/*
 * Holds remote settings values and offers getDefaultConfig as a fallback; apart from that factory,
 * the class is plain accessors.
 */
package com.bradevan.hoingu.data.model;

public class RemoteConfig {
    /**
     * Starts at 0 in every instance, the default one included.
     */
    private int versionCode;
    private String name;
    private String pwd;
    private int reportLimit;
    private int nativeAdsCount;
    /**
     * A delay stored in milliseconds as an int.
     */
    private int interstitialDelayMillis;
    private String updateContent;

    /**
     * Builds the fallback config: an interstitial delay of 180000 ms, which is 3 minutes, a native
     * ads count of 5 and a report limit of 5. name, pwd and updateContent are set to empty
     * strings, so their getters return non-null values. versionCode is never set here and stays 0.
     */
    public static RemoteConfig getDefaultConfig() {
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.setInterstitialDelayMillis(180000);
        remoteConfig.setNativeAdsCount(5);
        remoteConfig.setReportLimit(5);
        remoteConfig.setName("");
        remoteConfig.setPwd("");
        remoteConfig.setUpdateContent("");
        return remoteConfig;
    }

    public int getInterstitialDelayMillis() {
        return interstitialDelayMillis;
    }

    public String getName() {
        return name;
    }

    public int getNativeAdsCount() {
        return nativeAdsCount;
    }

    public String getPwd() {
        return pwd;
    }

    public int getReportLimit() {
        return reportLimit;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setInterstitialDelayMillis(int interstitialDelayMillis) {
        this.interstitialDelayMillis = interstitialDelayMillis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeAdsCount(int nativeAdsCount) {
        this.nativeAdsCount = nativeAdsCount;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setReportLimit(int reportLimit) {
        this.reportLimit = reportLimit;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
