// Stand-in for Tencent analytics' user info: user id (ui), mac address (mc) and user type (ut, 0 = new user).
package com.tencent.stat.common;

public class a {

    private final String ui;
    private final String mc;
    private final int ut;

    public a(String ui, String mc, int ut) {
        this.ui = ui;
        this.mc = mc;
        this.ut = ut;
    }

    public String b() {
        return ui;
    }

    public String c() {
        return mc;
    }

    public int d() {
        return ut;
    }
}
