// Stand-in for the QQ SDK's UnionInfo: answers a union id derived from the token's open id
// (the same user always gets the same one), or an error when the session is not valid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UnionInfo {

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "session invalid"));
            return;
        }
        try {
            String unionId = UUID.nameUUIDFromBytes(("union:" + token.getOpenId()).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").toUpperCase();
            JSONObject resp = new JSONObject();
            resp.put("client_id", token.getAppId());
            resp.put("openid", token.getOpenId());
            resp.put("unionid", unionId);
            System.out.println("UnionInfo.getUnionId -> " + resp);
            listener.onComplete(resp);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
