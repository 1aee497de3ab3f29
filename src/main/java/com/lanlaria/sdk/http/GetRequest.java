/*
 * Volley GET request that returns the body as a string. Each getHeaders call sends fixed version
 * and code headers plus an Authorization token rebuilt from the current time.
 */
package com.lanlaria.sdk.http;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

final class GetRequest extends StringRequest {
    GetRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, listener, errorListener);
    }

    @Override
    public final Map getHeaders() throws AuthFailureError {
        Map header = new LinkedHashMap();
        header.put("version", "5.1.0");
        header.put("code", "51");
        String s = "YOUR_APP_SECRET:" + System.currentTimeMillis() / 1000;
        // Token: Base64 of the fixed prefix plus the Unix seconds, trimmed and reversed, then
        // Base64 again. For 12,345,678 ms the plain text ends in ":12345".
        String auth = Base64.encodeToString(new StringBuilder(Base64.encodeToString(s.getBytes(), Base64.DEFAULT).trim()).reverse().toString().trim().getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps long output and appends a newline, so stripping them keeps the
        // header value on one line.
        auth = auth.trim().replaceAll("\r|\n", "");

        header.put("Authorization", auth);
        return header;
    }
}
