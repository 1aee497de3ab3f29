// Stand-in for ByteDance AppLog's InitConfig: holds the settings the game sets and prints each call.
package com.bytedance.applog;

public class InitConfig {

    private final String aid;
    private final String channel;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
        System.out.println("InitConfig aid=" + aid + " channel=" + channel);
    }

    /**
     * These arguments are only printed and never kept, so AppLog.init cannot act on them as it
     * would on a real config.
     */
    public void setUriConfig(int uriConfig) {
        System.out.println("InitConfig.setUriConfig " + uriConfig);
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
        System.out.println("InitConfig.setLogger " + logger);
    }

    public void setEnablePlay(boolean enable) {
        System.out.println("InitConfig.setEnablePlay " + enable);
    }

    public void setAbEnable(boolean enable) {
        System.out.println("InitConfig.setAbEnable " + enable);
    }

    public void setAutoStart(boolean autoStart) {
        System.out.println("InitConfig.setAutoStart " + autoStart);
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public ILogger getLogger() {
        return logger;
    }
}
