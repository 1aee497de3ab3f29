// Stand-in for the QQ SDK's UserInfo: answers the signed-in user's profile (nickname, figureurl ...)
// made up from the token's open id, or an error when the session is not valid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "session invalid"));
            return;
        }
        try {
            String openId = token.getOpenId();
            JSONObject resp = new JSONObject();
            resp.put("ret", 0);
            resp.put("nickname", "QQ" + openId.substring(0, Math.min(6, openId.length())));
            resp.put("figureurl", "https://qq.example/avatar/" + openId);
            System.out.println("UserInfo.getUserInfo -> " + resp);
            listener.onComplete(resp);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
