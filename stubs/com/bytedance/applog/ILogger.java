// Stand-in for ByteDance AppLog's logger callback, the type InitConfig.setLogger takes.
package com.bytedance.applog;

public interface ILogger {

    void log(String msg, Throwable t);
}
