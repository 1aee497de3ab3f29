/*
 * Handles the simulate-delivery button by building a signed request that carries the order number
 * and sending it, with ApplyCallback handling the answer.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.compare.StringComparator;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class SimulateDeliveryListener implements
        DialogInterface.OnClickListener {
    final ShowOrderDialogTask parent;
    SimulateDeliveryListener(ShowOrderDialogTask parent) {
        this.parent = parent;
    }
    public final void onClick(DialogInterface dialog, int which) {
        TestSDK sdk = parent.sdk;
        Activity activity = parent.activity;
        final String orderNo = parent.orderNo;

        // A TreeMap keeps the keys in StringComparator order, so getStr and getSign see the same
        // ordering for the same entries.
        Map<String, String> initMap = new TreeMap<String, String>(
                new StringComparator());
        initMap.put("orderno", orderNo);

        // The appid and appkey come from the SDK's config data; the key only feeds getSign and is
        // not placed among the request parameters.
        String appid = sdk.configData.getString("axe_appid");
        String appKey = sdk.configData.getString("axe_appkey");

        // Only appid, str and sign are passed as parameters.
        final Map<String, String> params = new HashMap<String, String>();

        params.put("appid", appid);// 游戏appid
        params.put("str", MixUtil.getStr(initMap));// str
        params.put("sign", MixUtil.getSign(initMap, appKey));// 签名
        sdk.Log("获取订单参数： " + params.toString());

        String Url = "https://sdk.gameplatform.example/v1/default/TestApply";
        HttpHelper.request(Url, params,
                new ApplyCallback(sdk, activity));
    }
}
