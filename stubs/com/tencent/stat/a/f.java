// Stand-in for Tencent analytics' event types; a() is the type code sent as "et".
package com.tencent.stat.a;

public enum f {
    SESSION_ENV(1),
    NETWORK_DETECTOR(2);

    private final int code;

    f(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
