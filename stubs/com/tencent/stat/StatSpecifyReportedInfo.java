// Stand-in for Tencent analytics' StatSpecifyReportedInfo: per-call values (app key, channel, version,
// importance) that override the StatConfig defaults for one event.
package com.tencent.stat;

public class StatSpecifyReportedInfo {

    private String appKey;
    private String installChannel;
    private String version;
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isImportant() {
        return important;
    }
}
