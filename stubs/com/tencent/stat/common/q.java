// Stand-in for Tencent analytics' JSON helper: puts a string value only when it is non-empty.
package com.tencent.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class q {

    public static void a(JSONObject json, String key, String value) throws JSONException {
        if (k.c(value)) {
            json.put(key, value);
        }
    }
}
