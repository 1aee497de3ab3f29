/*
 * Abstract base for a statistics event. The constructor records the context, the creation time in
 * seconds, the session index and identity values taken from StatConfig and helper calls. A
 * non-null StatSpecifyReportedInfo can replace the app key, channel and version, and it sets the
 * importance flag. b(JSONObject) writes the fields every event shares, then hands the same object
 * to the subclass's a(JSONObject) for event-specific keys. g() runs b on a fresh object and
 * returns its text. The static j is shared by every instance.
 */
package com.tencent.stat.a;

import android.content.Context;

import com.tencent.mid.util.Util;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatSpecifyReportedInfo;
import com.tencent.stat.au;
import com.tencent.stat.common.k;
import com.tencent.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {
    protected Context l;
    protected String b;
    protected long c;
    protected int f_3;
    protected int d;
    protected com.tencent.stat.common.a e;
    protected String g;
    protected static String j = null;
    protected String h;
    protected String i;
    protected boolean k_2;
    private StatSpecifyReportedInfo a;

    e(Context context, int sessionIndex, StatSpecifyReportedInfo data) {
        this.b = null;
        this.e = null;
        this.g = null;
        this.h = null;
        this.i = null;
        this.k_2 = false;
        this.a = null;

        this.l = context;
        // Creation time is kept in whole seconds; for example 1234567 ms becomes 1234.
        this.c = System.currentTimeMillis() / 1000L;
        this.d = sessionIndex;
        this.h = StatConfig.getInstallChannel(context);
        this.i = k.j(context);
        this.b = StatConfig.getAppKey(context);

        if (data != null) {
            this.a = data;
            // Each override applies only when k.c accepts the supplied value; otherwise the value
            // read from configuration stays.
            if (k.c(data.getAppKey())) {
                this.b = data.getAppKey();
            }
            if (k.c(data.getInstallChannel())) {
                this.h = data.getInstallChannel();
            }
            if (k.c(data.getVersion())) {
                this.i = data.getVersion();
            }
            this.k_2 = data.isImportant();
        }

        this.g = StatConfig.getCustomUserId(context);
        this.e = au.a(context).b(context);
        // A NETWORK_DETECTOR event stores the negated f.NETWORK_DETECTOR.a() value. Every other
        // event type stores k.s(context), unboxed to an int.
        this.f_3 = (this.a() != f.NETWORK_DETECTOR) ? k.s(context).intValue() : -f.NETWORK_DETECTOR.a();
        // Falls back to the locally stored mid, or "0" when none is available
        if (!Util.isMidValid(j) && !k.c(j = StatConfig.getLocalMidOnly(context))) {
            j = "0";
        }
    }

    public abstract f a();

    public abstract boolean a(JSONObject object) throws JSONException;

    /**
     * The return value is the subclass a(JSONObject) result. Any Throwable, including one thrown
     * by the subclass, gives false, and the keys written before the failure stay in the object.
     */
    public boolean b(JSONObject jsonObject) {
        try {
            q.a(jsonObject, "ky", this.b);
            jsonObject.put("et", this.a().a());
            if (this.e != null) {
                jsonObject.put("ui", this.e.b());
                q.a(jsonObject, "mc", this.e.c());
                int userType = this.e.d();
                jsonObject.put("ut", userType);
                // "ia" is added only when the user type is 0 and k.w returns 1.
                if (userType == 0 && k.w(this.l) == 1) {
                    jsonObject.put("ia", 1);
                }
            }
            q.a(jsonObject, "cui", this.g);
            // SESSION_ENV events carry no version or channel keys.
            if (this.a() != f.SESSION_ENV) {
                q.a(jsonObject, "av", this.i);
                q.a(jsonObject, "ch", this.h);
            }

            if (this.k_2) {
                jsonObject.put("impt", 1);
            }

            // Because j is static, the mid written here is whatever the most recent constructor
            // left in it, not a per-event value.
            q.a(jsonObject, "mid", j);
            jsonObject.put("idx", this.f_3);
            jsonObject.put("si", this.d);
            jsonObject.put("ts", this.c);
            jsonObject.put("dts", k.a(this.l, false));
            return this.a(jsonObject);
        } catch (Throwable ex) {
            return false;
        }
    }

    public long c() {
        return this.c;
    }

    public StatSpecifyReportedInfo d() {
        return this.a;
    }

    public Context e() {
        return this.l;
    }

    public boolean f() {
        return this.k_2;
    }

    /**
     * b catches its own failures, so a failed b still yields the text of the partly filled object.
     * The empty string is returned only when building or serializing fails outside b.
     */
    public String g() {
        try {
            JSONObject jsonObject = new JSONObject();
            this.b(jsonObject);
            return jsonObject.toString();
        } catch (Throwable ex) {
            return "";
        }
    }
}
