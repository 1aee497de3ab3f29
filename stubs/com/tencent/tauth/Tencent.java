// Stand-in for the QQ SDK's Tencent entry point. No QQ app or server is reached: login answers at once
// through its listener with a made-up open id and access token (new for each call); the session is kept
// in memory per app id, as the real SDK keeps it on the device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static final String EXPIRES_IN = "7776000"; // 90 天
    private static final Map<String, JSONObject> savedSessions = new HashMap<>();
    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted"));
            return -1;
        }
        try {
            JSONObject resp = new JSONObject();
            resp.put("ret", 0);
            resp.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            resp.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            resp.put("expires_in", EXPIRES_IN);
            System.out.println("Tencent.login appId=" + token.getAppId() + " scope=" + scope + " -> " + resp);
            listener.onComplete(resp);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
        saveSession();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
        saveSession();
    }

    // The saved session of appId, or null when there is none
    public JSONObject loadSession(String appId) {
        synchronized (savedSessions) {
            return savedSessions.get(appId);
        }
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) {
            return;
        }
        long left = (session.optLong("expires_time") - System.currentTimeMillis()) / 1000L;
        token.setAccessToken(session.optString("access_token"), String.valueOf(Math.max(left, 0)));
        token.setOpenId(session.optString("openid"));
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
        synchronized (savedSessions) {
            savedSessions.remove(token.getAppId());
        }
        System.out.println("Tencent.logout appId=" + token.getAppId());
    }

    // login answers at once, so no activity result is ever waiting here
    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void saveSession() {
        try {
            JSONObject session = new JSONObject();
            session.put("openid", token.getOpenId());
            session.put("access_token", token.getAccessToken());
            session.put("expires_time", token.getExpireTime());
            synchronized (savedSessions) {
                savedSessions.put(token.getAppId(), session);
            }
        } catch (JSONException ignored) {
        }
    }
}
