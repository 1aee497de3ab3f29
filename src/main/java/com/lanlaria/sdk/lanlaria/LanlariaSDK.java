/*
 * Bridges the proxy SDK layer to AXEGameSDK. initSDK registers activity callbacks, and onCreate
 * shows the protocol dialog. onProtocolAgree then configures and initializes AXEGameSDK and marks
 * the SDK inited. login, logout, pay and exit forward proxy calls to AXEGameSDK or to a
 * confirmation dialog. The CallbackListener converts AXEGameSDK results into ProxyCode events and
 * keeps the inherited isLogined and gameUser state in step. login does nothing until
 * onProtocolAgree has run.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.mixsdk.BaseProxySDK;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SDKConfig;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXECode;
import com.lanlaria.sdk.model.AXEOrientation;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.model.PayBuilder;

public class LanlariaSDK extends BaseProxySDK {

    /**
     * Lazily created single instance. getInstance uses double-checked locking on lock so that only
     * one is built.
     */
    private static LanlariaSDK instance = null;
    private static Object lock = new Object();

    private LanlariaSDK(){}

    public static LanlariaSDK getInstance(){
        if(instance == null){
            synchronized(lock){
                if(instance == null){
                    instance = new LanlariaSDK();
                }
            }
        }
        return instance;
    }


    /**
     * Asks the player to confirm leaving the game (the prompt asks whether to exit). Cancel
     * reports CODE_EXIT_GAME_CANCEL, while confirm clears the login flag and reports
     * CODE_EXIT_GAME_SUCCESS.
     */
    public void exit(Activity activity) {
        DialogHelper.showDialog(activity, "确定退出游戏吗?", "取消", "确定", new DialogHelper.OnDialogListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_CANCEL, "退出取消");
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                isLogined = false;
                ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_SUCCESS, "退出游戏");
            }
        });
    }

    /**
     * Sets up the inherited base state, then registers activityCallback for lifecycle events.
     * AXEGameSDK itself is initialized later, in onProtocolAgree.
     */
    public void initSDK(Activity context) {
        initBaseSDK(context); //初始化基类
        ProxySDK.getInstance().setActivityCallback(activityCallback); //设置 activity 回调
    }

    public void login(Activity activity) {
        // Ignored silently until onProtocolAgree has set isInited, so no login callback is raised
        // in that case.
        if (!isInited) {
            return;
        }
        AXEGameSDK.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        AXEGameSDK.getInstance().loginout(activity);
    }

    /**
     * Copies the proxy PayParams field by field into AXEPayParams. The channel id comes from
     * configData rather than from the payment request, and the extension travels as otherParam.
     */
    public void pay(Activity context, PayParams payParams) {

        AXEPayParams params = new PayBuilder()
                .money(payParams.getPrice())
                .level(payParams.getRoleLevel())
                .productid(payParams.getProductId())
                .productName(payParams.getProductName())
                .channelid(configData.getString("channelid"))
                .sid(payParams.getServerId())
                .roleId(payParams.getRoleId())
                .roleName(payParams.getRoleName())
                .otherParam(payParams.getExtension())
                .build();

        AXEGameSDK.getInstance().pay(context, params);
    }

    @Override
    protected void onProtocolAgree(Activity context) {
        AXEGameSDK.getInstance().enableFloatView(true); //显示悬浮按钮
        AXEGameSDK.getInstance().setCallbackListener(listener); //设置回调
        // Any orientation other than LANDSCAPE maps to PORTRAIT.
        boolean isLandscape = ProxySDK.getInstance().getOrientation() == ScreenOrientation.LANDSCAPE;
        SDKConfig.getInstance().setOrientation(isLandscape ?AXEOrientation.LANDSCAPE : AXEOrientation.PORTRAIT);
        AXEGameSDK.getInstance().init(context, configData.getString("axe_appid"), configData.getString("axe_appkey"));
        isInited = true;
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_INIT_SUCCESS, null);
    }

    /**
     * Of these lifecycle hooks, only onCreate, which starts the protocol dialog, and onDestroy,
     * which calls AXEGameSDK.onDestory, do anything.
     */
    private IActivityListener activityCallback = new IActivityListener() {
        @Override
        public void onCreate(Activity context) {
            showProtocolDialog(context);
        }

        @Override
        public void onStart(Activity context) { }

        @Override
        public void onPause(Activity context) { }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onResume(Activity context) { }

        @Override
        public void onStop(Activity context) { }

        @Override
        public void onDestroy(Activity activity) {
            AXEGameSDK.getInstance().onDestory();
        }

        @Override
        public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) { }

        @Override
        public void onNewIntent(Intent intent) { }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { }

        @Override
        public void onBackPressed(Activity context) { }
    };

    /**
     * Converts AXEGameSDK results into proxy callbacks and keeps isLogined and gameUser current.
     */
    private CallbackListener listener = new CallbackListener() {
        @Override
        public void onLoginResult(AXEAccount axeAccount) {
            isLogined = true;
            // A new User is built on each login. open_id fills both the open id and the user id,
            // and the channel id again comes from configData.
            gameUser = new User();
            gameUser.setToken(axeAccount.getToken());
            gameUser.setOpen_id(axeAccount.getOpen_id());
            gameUser.setUserId(axeAccount.getOpen_id());
            gameUser.setUserName(axeAccount.getUsername());
            String channelid = configData.getString("channelid");
            gameUser.setChannelId(channelid);
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_SUCCESS, gameUser);
        }

        @Override
        public void onLoginCancel() {
            isLogined = false;
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_CANCEL, null);
        }

        @Override
        public void onLogout() {
            isLogined = false;
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGOUT_SUCCESS, null);
        }

        @Override
        public void onExitGame() {
            // Same outcome as confirming the exit dialog: the login flag is cleared and
            // CODE_EXIT_GAME_SUCCESS is sent.
            super.onExitGame();
            isLogined = false;
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_SUCCESS, "退出游戏");
        }

        @Override
        public void onPayResult(int code, String msg) {
            switch (code){
                case AXECode.CODE_PAY_CANCEL:
                    ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_CANCEL, msg);
                    break;
                case AXECode.CODE_PAY_SUCCESS:
                    ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_SUCCESS, msg);
                    break;
                case AXECode.CODE_PAY_FAIL:
                    ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, msg);
                    break;
                // Pay codes other than cancel, success and fail are dropped without a proxy
                // callback.
                default:
                    break;
            }
        }
    };
}
