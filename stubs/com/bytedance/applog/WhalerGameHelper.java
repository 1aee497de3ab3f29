// Stand-in for ByteDance AppLog's WhalerGameHelper (game events): each event prints its name and arguments.
package com.bytedance.applog;

import java.util.HashMap;

public class WhalerGameHelper {

    public enum Result {
        SUCCESS, FAIL, UNCOMPLETED
    }

    /**
     * Events go only to standard output. Nothing reaches AppLog, which the real helper reports to,
     * so tests can check only the printed lines.
     */
    private static void print(String name, Object... args) {
        StringBuilder sb = new StringBuilder("WhalerGameHelper.").append(name);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        System.out.println(sb);
    }

    public static void adButtonClick(String adType, String adSource, String rewardType, HashMap<String, Object> params) {
        print("adButtonClick", adType, adSource, rewardType, params);
    }

    public static void adShow(String adType, String adSource, String rewardType, HashMap<String, Object> params) {
        print("adShow", adType, adSource, rewardType, params);
    }

    public static void adShowEnd(String adSource, String adResult, String price, String recCount, HashMap<String, Object> params) {
        print("adShowEnd", adSource, adResult, price, recCount, params);
    }

    public static void levelUp(int roleLevel, int roleAllExp, String roleName, int curLevelDuration, HashMap<String, Object> params) {
        print("levelUp", roleLevel, roleAllExp, roleName, curLevelDuration, params);
    }

    public static void startPlay(String roleName, HashMap<String, Object> params) {
        print("startPlay", roleName, params);
    }

    public static void endPlay(String round, Result result, int levelCostTime, HashMap<String, Object> params) {
        print("endPlay", round, result, levelCostTime, params);
    }

    public static void getCoins(String getWay, String productName, int number, HashMap<String, Object> params) {
        print("getCoins", getWay, productName, number, params);
    }

    public static void costCoins(String costWay, String productName, int number, HashMap<String, Object> params) {
        print("costCoins", costWay, productName, number, params);
    }

    public static void gameInitInfo(int roleLevel, String plotText, int writeContent, HashMap<String, Object> params) {
        print("gameInitInfo", roleLevel, plotText, writeContent, params);
    }
}
