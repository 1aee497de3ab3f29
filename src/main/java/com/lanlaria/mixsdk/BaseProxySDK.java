/*
 * Base for channel proxies. It loads the SDK config, sends signed requests to a remote login
 * service and order service, and tracks the logged-in user. initBaseSDK must run first: it sets
 * configData, which getGameUser and getOrderId read, and it creates the loading dialog that both
 * methods show while their HTTP request is pending. getGameUser fills gameUser and isLogined, and
 * getOrderId refuses to run until isLogined is true, so login must succeed before an order can be
 * created. Order failures go to ProxySDK.onCallBack with CODE_PAY_FAIL, while successes go to the
 * caller's OnOrderCallBack.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.util.Log;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.compare.StringComparator;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PrefUtils;
import com.lanlaria.mixsdk.http.HttpCallback;
import com.lanlaria.mixsdk.http.HttpHelper;
import com.lanlaria.mixsdk.view.LoadingDialog;
import com.lanlaria.mixsdk.view.ProtocolDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseProxySDK {

    protected static Object lock = new Object();
    public static final String RELEASE_HOST = "https://203.0.113.1/v1/Juhe/";
    /**
     * Set by initBaseSDK; stays null when ProxyApplication finds no config.
     */
    public SDKConfigData configData;
    public boolean isLogined = false;
    public boolean isInited = false;
    public User gameUser = null;

    /**
     * Defaults to true and is replaced by the config's isDebug value only when initBaseSDK finds a
     * config.
     */
    public boolean isDebug = true;

    /**
     * Sends the ext string to the Login endpoint and parses the reply into gameUser; the outcome
     * reaches back, which may be null, as onSuccess or onFailure.
     */
    protected void getGameUser(String str, OnAccountCallBack back) {

        showLoading("同步中...");

        String axeAppid = configData.getString("axe_appid");

        // Keys are ordered by StringComparator, and this ordered map is what MixUtil.getStr and
        // MixUtil.getSign receive, so the signature is computed over that key order.
        Map<String, String> params = new TreeMap<>(new StringComparator());

        String channelID = configData.getString("channelid");

        params.put("channelId", channelID);
        params.put("ext", str);
        params.put("channel", ProxySDK.getInstance().getChannleID());
        params.put("info", MixUtil.getDeviceInfo(ProxySDK.getInstance().getContext(), channelID));

        // The outer request carries only the app id, the packed parameter string and its signature
        // made with the axe_appkey config value.
        Map<String, String> gameParams = new HashMap<>();
        gameParams.put("appid", axeAppid);
        gameParams.put("str", MixUtil.getStr(params));
        gameParams.put("sign", MixUtil.getSign(params, configData.getString("axe_appkey")));

        Log("获取账号信息参数： " + gameParams.toString());

        String loginurl = getHost() + "Login";

        HttpHelper.request(loginurl, gameParams, new HttpCallback() {

            @Override
            public void callBack(int code, String msg) throws Exception {

                // Dismisses the dialog before any branch, so it closes on success and failure
                // alike.
                hideLoading();

                Log.e("tag", "===a===" + code + ", content=" + msg);
                if (code == 0) {

                    // A success code with an unparseable body overwrites gameUser with null and
                    // clears isLogined.
                    gameUser = MixUtil.parseUser(msg);

                    if (null == gameUser) {
                        isLogined = false;
                        if (null != back) {
                            back.onFailure();
                        }
                    } else {
                        isLogined = true;
                        if (null != back) {
                            back.onSuccess();
                        }

                    }

                } else {

                    // A non-zero code reports failure but leaves gameUser and isLogined as they
                    // were, so an earlier login stays in effect.
                    if (null != back) {
                        back.onFailure();
                    }
                }

            }
        });

    }

    public User getUser() {
        return gameUser;
    }

    public interface OnAccountCallBack {
        void onSuccess();

        void onFailure();
    }

    protected interface OnOrderCallBack {
        void onOrderCallBack(String orderId, String msg);
    }

    /**
     * Same as the four-argument form with an empty info string.
     */
    protected void getOrderId(Activity context, PayParams params,
                              OnOrderCallBack back) {
        getOrderId(context, params, "", back);
    }

    /**
     * Base of both the Login and OrderThird URLs; subclasses may override it to point both
     * elsewhere.
     */
    protected String getHost() {
        return RELEASE_HOST;
    }

    /**
     * Creates an order on the OrderThird endpoint. The guards below report through
     * ProxySDK.onCallBack rather than back, so back is called only with a parsed order number.
     */
    protected void getOrderId(Activity context, PayParams params, String info,
                              OnOrderCallBack back) {

        if (!isLogined) {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, "====未登录账号===!");
            return;
        }

        if (!MixUtil.isNetworkAvailable(context)) {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, "====网络异常===!");
            return;
        }

        showLoading("获取订单中...");

        // third_uid is read from gameUser, which getGameUser sets non-null whenever it sets
        // isLogined true.
        Map<String, String> map = new TreeMap<>(new StringComparator());
        map.put("sid", params.getServerId());
        map.put("uid", params.getUid());
        map.put("productId", params.getProductId());
        map.put("productName", params.getProductName());
        map.put("productDesc", params.getProductDesc());
        map.put("channelId", configData.getString("channelid"));
        map.put("channel", ProxySDK.getInstance().getChannleID());
        map.put("level", String.valueOf(params.getRoleLevel()));
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("money", String.valueOf(params.getPrice()));
        map.put("ext", params.getExtension());
        map.put("third_uid", gameUser.getUserId());
        map.put("info", info);

        String axeAppid = configData.getString("axe_appid");
        Map<String, String> gameParams = new HashMap<>();
        gameParams.put("appid", axeAppid);
        gameParams.put("str", MixUtil.getStr(map));
        gameParams.put("sign", MixUtil.getSign(map, configData.getString("axe_appkey")));


        String orderurl = getHost() + "OrderThird";
        HttpHelper.request(orderurl, gameParams, new HttpCallback() {

            @Override
            public void callBack(int code, String msg) throws Exception {

                hideLoading();

                if (code == 0) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        // optJSONObject yields null when data is absent; the exception that
                        // follows lands in the catch below and is reported as CODE_PAY_FAIL with a
                        // null message.
                        JSONObject data = json.optJSONObject("data");
                        String orderSn = data.getString("orderSn");

                        if (null != back) {
                            back.onOrderCallBack(orderSn, msg);
                        }

                    } catch (Exception e) {

                        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, null);
                    }
                } else {
                    ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, msg);
                }
            }
        });

    }

    /**
     * Created only by initBaseSDK; while it is null, showLoading and hideLoading do nothing.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示提示框
     *
     * @param msg
     */
    protected void showLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
            // Only a hidden dialog is shown again; a visible one just gets the new message.
            if (!loadingDialog.isShowing()) {
                loadingDialog.showWithTimeout();
            }
        }
    }

    /**
     * 隐藏提示框
     *
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isInited() {
        return isInited;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void Log(String msg) {
        Log.e("sdk", msg);
    }

    /**
     * Reads the config from the ProxyApplication instance. A missing config returns early, leaving
     * configData and loadingDialog null and isDebug at its default.
     */
    protected void initBaseSDK(Activity context) {
        configData = ProxyApplication.getInstance().getSDKConfigData();
        if (null == configData) {
            Log("获取config配置文件失败");
            return;
        }

        isDebug = configData.getBoolean("isDebug");
        Log("===是否测试平台===" + isDebug);
        Log("配置信息:" + configData.toString());

        // 创建提示框实例
        loadingDialog = new LoadingDialog(context);

    }

    protected abstract void onProtocolAgree(Activity activity);

    boolean protocolAgreed = false;

    /**
     * Agreement is saved under isProtocol, so after the first agreement later calls skip the
     * dialog and go straight to onProtocolAgree.
     */
    public void showProtocolDialog(final Activity activity) {

        boolean data = PrefUtils.getBooleanData(activity, "isProtocol");

        if (data) {

            onProtocolAgree(activity);
            return;
        }

        ProtocolDialog dialog = new ProtocolDialog(activity);
        dialog.setListener(new ProtocolDialog.ProtocolListener() {

            @Override
            public void onProtocolDonotAgree() {

                // Declining saves nothing, so the dialog appears again next time; the game is told
                // to exit.
                ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_SUCCESS, "退出游戏");

            }

            @Override
            public void onProtocolAgreed() {

                protocolAgreed = true;
                PrefUtils.saveBooleanData(activity, "isProtocol", true);

                onProtocolAgree(activity);
            }
        });
        dialog.show();

    }

}
