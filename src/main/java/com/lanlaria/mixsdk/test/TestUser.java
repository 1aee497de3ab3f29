/*
 * Implements IUser for the test channel on top of the shared TestSDK, from which the status
 * queries are read. Login and exit open dialogs whose button listeners report the outcome to
 * ProxySDK, while logout clears the logged-in flag and reports at once. Real-name registration,
 * extra data and account switching do nothing.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.constant.ArraysUtil;
import com.lanlaria.mixsdk.listener.IUser;

public class TestUser implements IUser {

    /**
     * A method counts as supported only if its toString() equals one of these two strings.
     */
    private String[] supportedMethods = {"logout", "exit"};
    private Activity activity;

    public TestUser(Activity _activity) {
        activity = _activity;
    }
    /**
     * 退出
     */
    @Override
    public void exit() {
        final TestSDK test = TestSDK.getSharedInstance();
        new AlertDialog.Builder(activity).setTitle("确定退出游戏吗?")
                .setPositiveButton("确定", new ConfirmExitListener(test))
                .setNegativeButton("取消", new CancelExitListener(test)).show();
    }
    /**
     *
     * 获取用户信息
     */
    @Override
    public User getUser() {
        return TestSDK.getSharedInstance().getUser();
    }
    /**
     * 初始化用户信息
     */
    @Override
    public void initSDK() {
        // TestSDK initializes with the activity given at construction.
        TestSDK.getSharedInstance().initSDK(activity);
    }
    /**
     * 用户信息是否初始化
     */
    @Override
    public boolean isInited() {
        return TestSDK.getSharedInstance().isInited();
    }
    /**
     *
     * @return true false 是否登陆
     */
    @Override
    public boolean isLogined() {
        return TestSDK.getSharedInstance().isLogined();
    }

    @Override
    public boolean isSupportMethord(ProxyUser.Method method) {
        return ArraysUtil.contain(supportedMethods, method.toString());
    }

    @Override
    public void login() {
        TestSDK test = TestSDK.getSharedInstance();
        // Before initialization finishes, no dialog appears and no callback is sent.
        if (test.isInited) {
            EditText input = new EditText(activity);
            // The name is pre-filled, and the user may edit it before pressing login.
            input.setText("test0001");
            new AlertDialog.Builder(activity).setTitle("测试用户名").setView(input)
                    .setPositiveButton("登录", new LoginConfirmListener(test, input, activity))
                    .setNegativeButton("取消", new CancelLoginListener(test)).show();
        }
    }

    /**
     * 注销
     */
    @Override
    public void logout() {
        // Only the flag is cleared here; gameUser is not touched.
        TestSDK.getSharedInstance().isLogined = false;
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGOUT_SUCCESS, "注销");
    }

    @Override
    public void realNameRegister() {

    }
    @Override
    public void submitExtraData(UserExtraData userExtraData) {

    }

    @Override
    public void switchLogin() {
    }
}
