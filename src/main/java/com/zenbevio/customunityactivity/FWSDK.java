/*
 * Bridges a Unity game to the lanlaria mix SDK. Init sets portrait orientation, registers callBack
 * and initializes the SDK with the activity. The request methods forward login, logout, payment,
 * exit, real-name, account switching and role data to ProxyUser or ProxyPay, and most of them
 * first check isSupportMethord. Results come back through callBack, which passes each handled code
 * to the Unity object "App" through its "CallBack" method. Init is the only place callBack is
 * registered with ProxySDK.
 */
package com.zenbevio.customunityactivity;

import android.app.Activity;
import android.util.Log;

import com.lanlaria.mixsdk.ProxyPay;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.listener.ICallBack;
import com.unity3d.player.UnityPlayer;

public class FWSDK {

    /**
     * Each handled code is sent to Unity as its decimal string. Codes missing from the switch are
     * only logged and never reach Unity.
     */
    private ICallBack callBack = new ICallBack() {
        @Override
        public void onCallBack(int i, Object obj) {
            Log.e("sdk", "onCallBack,code = " + i + ", msg=" + obj);
            switch (i) {
                case ProxyCode.CODE_INIT_SUCCESS:
                    Log.e("sdk", "初始化SDK成功回调");
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));

                    break;
                case ProxyCode.CODE_INIT_FAIL:
                    Log.e("sdk", "初始化SDK失败回调");
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;

                case ProxyCode.CODE_LOGIN_SUCCESS:
                    Log.e("sdk", "登录成功回调");
                    FWSDK.this.updateButtonStatus();
                    User user = (User) obj;
                    // 将用户信息传递给 Unity

                    LoginUserData loginUserData = new LoginUserData(user);
                    Log.e("sdk","==>成功用户信息=="+user.toString());
                    // Unity receives the code, a "|" separator and the login fields joined by "-".
                    // For example, with a code c it receives "c|open-user-token-name-channel". A
                    // field that itself contains "-" makes the split ambiguous on the Unity side.
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i)+ "|" +loginUserData.toString());

                    break;
                case ProxyCode.CODE_LOGIN_TIMEOUT:
                    Log.e("sdk", "登录超时回调");
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_LOGIN_CANCEL:
                    Log.e("sdk", "登录取消回调");
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_LOGIN_FAIL:
                    Log.e("sdk", "登录失败回调");
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_LOGOUT_SUCCESS:
                    Log.e("sdk", "登出成功回调");
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_LOGOUT_FAIL:
                    Log.e("sdk", "登出失败回调");
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_EXIT_GAME_SUCCESS:
                    Log.e("sdk", "退出游戏成功回调");
                    System.exit(0);
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_EXIT_GAME_CANCEL:
                    Log.e("sdk", "退出游戏取消");
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_REALNAME_SUCCESS:
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_REALNAME_FAIL:
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_ACCOUNTSWITCH_SUCCESS:
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_ACCOUNTSWITCH_FAIL:
                    FWSDK.this.updateButtonStatus();
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_SUCCESS:
                    Log.e("sdk", "支付成功回调，结果：" + obj);
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_FAIL:
                    Log.e("sdk", "支付失败回调，原因：" + obj);//支付失败返回失败错误信息
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_CANCEL:
                    Log.e("sdk", "支付取消，原因：" + obj);
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_NETWORK_ERROR:
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_PRODUCT_INCOMPLETE:
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
                case ProxyCode.CODE_PAY_PAYING:
                    UnityPlayer.UnitySendMessage("App", "CallBack", String.valueOf(i));
                    break;
            }
        }
    };

    /**
     * 初始化
     * @param activityObject 当前的 Activity
     */
    public void Init(Object activityObject) {
        // Orientation and the callback are both set before init is called.
        ProxySDK.getInstance().setOrientation(ScreenOrientation.PORTRAIT); //竖屏

        ProxySDK.getInstance().setCallBack(this.callBack);
        // The parameter is typed Object, so the cast throws ClassCastException for anything that
        // is not an Activity.
        Activity activity=(Activity) activityObject;

        ProxySDK.getInstance().init(activity);
        // 这个可以获取到对应的渠道ID
        String channleID = ProxySDK.getInstance().getChannleID();
        Log.e("tag","Activity = "+activity);
        Log.e("tag","渠道ID = "+channleID);

    }

    //判断是否处于登录状态
    public boolean isLogin() {
        return ProxyUser.getInstance().isLogined();
    }

    public void onLogin() {
        ProxyUser.getInstance().login();
    }

    /**
     * When logout is unsupported, nothing is called and no message reaches Unity.
     */
    public void onLogout() {
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.logout)) {
            ProxyUser.getInstance().logout();
        }
    }

    /**
     * Copies PayUserData fields one-to-one into PayParams and starts payment; the outcome arrives
     * later through callBack. A null u throws NullPointerException.
     */
    public void onPay(PayUserData u) {
        ProxyUser.getInstance().getUser();
        PayParams payParams = new PayParams();
        payParams.setCoinNum(1);//购买游戏内货币数量，传1
        payParams.setExtension(u.extension);
        payParams.setPrice(u.price);
        payParams.setProductDesc(u.productDesc);
        payParams.setProductId(u.productId);
        payParams.setProductName(u.productName);
        payParams.setRoleId(u.roleId);
        payParams.setRoleName(u.roleName);
        payParams.setBalance(u.balance);
        payParams.setCoinName(u.coinName);
        payParams.setUid(u.uid);
        payParams.setCid(u.cid);

        payParams.setPartyName(u.partyName);
        payParams.setVipLevel(u.vipLevel);//VIP等级
        payParams.setRoleLevel(u.roleLevel);//角色等级
        payParams.setServerId(u.serverId);//区服id
        payParams.setServerName(u.serverName);
        ProxyPay.getInstance().pay(payParams);
    }

    /**
     * 退出游戏
     */
    public void onExit() {
        // When exit is unsupported, the fixed string "111" is sent to Unity directly instead of a
        // callback code.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.exit)) {
            ProxyUser.getInstance().exit();
        }else{
            UnityPlayer.UnitySendMessage("App", "CallBack", "111");
        }
    }

    /**
     * 实名注册认证
     */
    public void onRealName() {
        // As with logout, an unsupported method means no call and no Unity message.
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.realNameRegister)) {
            ProxyUser.getInstance().realNameRegister();
        }
    }

    public void onSwitchAccount() {
        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.switchLogin)) {
            ProxyUser.getInstance().switchLogin();
        }
    }

    /**
     * The argument is cast to UserData, and the data is logged before the support check. Nothing
     * is submitted when submitExtraData is unsupported.
     */
    public void onSubmitExtraData(Object u) {

        UserData userData  = (UserData) u ;

        Log.e("tag",userData.toString());

        if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.submitExtraData)) {
            UserExtraData userExtraData = new UserExtraData();
            // Only dataType 1 to 4 is mapped; any other value skips setDataType.
            switch (userData.dataType){
                case 1:
                    userExtraData.setDataType(UserExtraData.DataType.TYPE_ENTER_GAME);
                    break;
                case 2:
                    userExtraData.setDataType(UserExtraData.DataType.TYPE_CREATE_ROLE);
                    break;
                case 3:
                    userExtraData.setDataType(UserExtraData.DataType.TYPE_EXIT);
                    break;
                case 4:
                    userExtraData.setDataType(UserExtraData.DataType.TYPE_ROLE_UPGRADE);
                    break;
            }

            userExtraData.setRoleId(userData.roleID);
            userExtraData.setRoleName(userData.roleName);
            userExtraData.setRoleLevel(userData.roleLevel);
            userExtraData.setZoneId(userData.zoneID);
            userExtraData.setZoneName(userData.zoneName);
            userExtraData.setBalance(userData.balance);
            userExtraData.setPartyName(userData.partyName);
            userExtraData.setVip(userData.vip);
            // The role creation time is stamped with the current time in seconds on every
            // submission, not only when a role is created.
            userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            ProxyUser.getInstance().submitExtraData(userExtraData);
            Log.e("tag",userExtraData.toString());
        }
    }

    private void updateButtonStatus() {
        ProxyUser.getInstance().isInited();
        ProxyUser.getInstance().isLogined();
    }
}
