// Stand-in for ByteDance AppLog's GameReportHelper: each event prints its name and arguments.
package com.bytedance.applog;

public class GameReportHelper {

    /**
     * Nothing is reported to AppLog here, while the real helper records each event for analytics.
     */
    public static void onEventRegister(String method, boolean isSuccess) {
        System.out.println("GameReportHelper.onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        System.out.println("GameReportHelper.onEventPurchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }

    public static void onEventCreateGameRole(String roleId) {
        System.out.println("GameReportHelper.onEventCreateGameRole " + roleId);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        System.out.println("GameReportHelper.onEventLogin " + method + " " + isSuccess);
    }

    public static void onEventUpdateLevel(int level) {
        System.out.println("GameReportHelper.onEventUpdateLevel " + level);
    }
}
