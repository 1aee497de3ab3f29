/*
 * Reads manifest meta-data values and reports game events to GameReportHelper and
 * WhalerGameHelper. Registration and purchase reports attach the channel from the "CHANNELID"
 * meta-data, which is looked up again on each call. The Whaler calls that take extra parameters
 * receive a new empty HashMap, except startPlay and endPlay, which put the session ID under "表ID".
 */
package com.zenbevio.customunityactivity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.WhalerGameHelper;

import java.util.HashMap;

public class TTSDKEvent {

    /**
     * The null checks only log and execution continues. A missing metaData or a missing key then
     * throws NullPointerException, which the catch turns into "", the same result as a package
     * lookup failure.
     */
    public static String GetChallValue(Activity myActivity) {
        String retVaule = "";
        //渠道分析
        try {
            ApplicationInfo info = myActivity.getApplication()
                    .getPackageManager()
                    .getApplicationInfo(myActivity.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                Log.e("TTSDKEvent——info", "空");
            } else {
                Log.e("TTSDKEvent——info", "有值");
            }
            if (info.metaData == null) {
                Log.e("TTSDKEvent——metaData", "空");
            } else {
                Log.e("TTSDKEvent——metaData", "有值");
            }
            Object obj = info.metaData.get("CHANNELID");
            Log.e("TTSDKEvent——metaData值", obj.toString());
            retVaule = obj.toString();
            return retVaule;
        } catch (Exception e) {
            Log.e("TTSDKEvent", " msg == ", e);
            return retVaule;
        }
    }

    /**
     * This works like GetChallValue but for any key. A non-string value comes back through
     * toString, so an integer 42 returns "42".
     */
    public static String GetMetaData(Activity myActivity, String strKey) {
        String retVaule = "";
        //渠道分析
        try {
            ApplicationInfo info = myActivity.getApplication()
                    .getPackageManager()
                    .getApplicationInfo(myActivity.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                Log.e("TTSDKEvent——info" + strKey, "空");
            } else {
                Log.e("TTSDKEvent——info" + strKey, "有值");
            }
            if (info.metaData == null) {
                Log.e("TTSDKEvent——metaData" + strKey, "空");
            } else {
                Log.e("TTSDKEvent——metaData" + strKey, "有值");
            }
            Object obj = info.metaData.get(strKey);
            Log.e("TTSDKEvent——metaData值", obj.toString());
            retVaule = obj.toString();
            return retVaule;
        } catch (Exception e) {
            Log.e("TTSDKEvent", " msg == ", e);
            return retVaule;
        }
    }

    //注册
    public void RegisterPlayer(Activity myActivity) {
        Log.d("TTSDK", "RegisterPlayer");
        // The channel value is read from the manifest each time a registration is reported.
        String ChannelValue = GetChallValue(myActivity);
        //上报注册事件，以渠道值作为第一个参数
        GameReportHelper.onEventRegister(ChannelValue, true);
    }

    //下单
    public void onEventPurchase(Activity myActivity, String goodId, String goodName, String dataTime, int allCostYuan, boolean result, int payId, int buyCode) {
        Log.d("TTSDK", "onEventPurchase" + goodId + "_" + result);
        String ChannelValue = GetChallValue(myActivity);
        // dataTime and buyCode are joined into one field; for example "t1" with buyCode 3 becomes
        // "t1_buyCode3". The amount is a whole number of yuan, and the currency is fixed as "¥".
        GameReportHelper.onEventPurchase(goodId, goodName, dataTime + "_buyCode" + buyCode, allCostYuan, ChannelValue, "¥", result, payId);
    }


    public void adButtonClick(String adType, String adSource, String rewardType) {
        WhalerGameHelper.adButtonClick(adType, adSource, rewardType, new HashMap<>());
    }

    public void adShow(String adType, String adSource, String rewardType) {
        WhalerGameHelper.adShow(adType, adSource, rewardType, new HashMap<>());
    }


    public void adShowEnd(String adSource, String adResult, String price, String recCount) {
        WhalerGameHelper.adShowEnd(adSource, adResult, price, recCount, new HashMap<>());
    }

    public void levelUp(int roleLevel, int roleAllExp, String roleName, int curLevelDuration) {
        WhalerGameHelper.levelUp(roleLevel, roleAllExp, roleName, curLevelDuration, new HashMap<>());
    }

    public void startPlay(String roleName, int sessionID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("表ID", sessionID);
        WhalerGameHelper.startPlay(roleName, map);
    }

    public void endPlay(String rount, int result, int levelCost_time, int sessionID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("表ID", sessionID);
        WhalerGameHelper.Result warchol_result = WhalerGameHelper.Result.UNCOMPLETED;
        // A result of 1 maps to SUCCESS and 2 to FAIL; any other value, including 0, stays
        // UNCOMPLETED.
        if (result == 1) {
            warchol_result = WhalerGameHelper.Result.SUCCESS;
        } else if (result == 2) {
            warchol_result = WhalerGameHelper.Result.FAIL;
        }

        WhalerGameHelper.endPlay(rount, warchol_result, levelCost_time, map);
    }

    public void getCoins(String getWay, String productName, int intNumber) {
        WhalerGameHelper.getCoins(getWay, productName, intNumber, new HashMap<>());
    }

    public void costCoins(String costWay, String ProductName, int costintNumber) {
        WhalerGameHelper.costCoins(costWay, ProductName, costintNumber, new HashMap<>());
    }

    public void gameInitInfo(int roleLevel, String plottext, int writecontent) {
        WhalerGameHelper.gameInitInfo(roleLevel, plottext, writecontent, new HashMap<>());
    }


    //角色创建上传
    public void onEventCreateGameRole(String roleId) {
        Log.d("TTSDK", "onEventCreateGameRole");
        //onEventCreateGameRole上报角色id
        GameReportHelper.onEventCreateGameRole(roleId);
    }

    public void onEventLogin(String account) {
        //onEventLogin上报登录account是登录账号
        Log.d("TTSDK", "onEventLogin");
        // The login is always reported as successful.
        boolean isLogin = true;
        GameReportHelper.onEventLogin(account, isLogin);
    }

    public void onEventUpdateLevel(int level) {
        //onEventUpdateLevel是上报等级
        Log.d("TTSDK", "onEventUpdateLevel");
        // The level is passed through unchanged.
        GameReportHelper.onEventUpdateLevel(level);
    }
}
