/*
 * Provides the single shared test SDK instance that backs TestUser and TestPay. initSDK runs the
 * base setup and registers an activity listener with ProxySDK; agreeing to the protocol marks the
 * SDK initialized and reports init success. createOrder builds a signed order request from the pay
 * parameters, the config data and the logged-in user, and OrderCallback handles the answer.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;

import com.lanlaria.mixsdk.BaseProxySDK;
import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.compare.StringComparator;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.http.HttpHelper;
import com.lanlaria.mixsdk.listener.IActivityListener;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class TestSDK extends BaseProxySDK {

	private static TestSDK instance = null;
	private static Object lock = new Object();

	private IActivityListener activityListener;

	private TestSDK() {
		activityListener = new TestActivityListener(this);
	}

	/**
	 * The unsynchronized check skips the lock once the instance exists, and the second check
	 * inside the lock stops two threads from both constructing it.
	 */
	public static TestSDK getSharedInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new TestSDK();
				}
			}
		}
		return instance;
	}

	public final void initSDK(Activity ctx) {
		initBaseSDK(ctx);
		ProxySDK.getInstance().setActivityCallback(activityListener);

	}

	/**
	 * 测试下单
	 * @param activity
	 * @param params
	 */
	public final void createOrder(Activity activity, final PayParams params) {
		String channelId = configData.getString("channelid");
		// The map is sorted by StringComparator, so the str and sign values are built from the
		// keys in a fixed order.
		final Map<String, String> initMap = new TreeMap<String, String>(
				new StringComparator());
		initMap.put("sid", params.getServerId());//服务器id
		initMap.put("uid", params.getUid());
		initMap.put("productId", params.getProductId());//商品id
		initMap.put("productName", params.getProductName());//商品名称
		initMap.put("productDesc", params.getProductDesc());//商品介绍
		initMap.put("channelId", channelId);//渠道Id
		// The channel id is sent under both channelId and channel.
		initMap.put("channel", channelId);//渠道Id
		initMap.put("level", params.getRoleLevel()+"");//角色等级
		initMap.put("roleId", params.getRoleId());//角色id
		initMap.put("roleName", params.getRoleName());//角色名称
		initMap.put("money", params.getPrice()+"");//实际金额

		initMap.put("ext", params.getExtension());//透传值

		// Reads the user id of gameUser, which UsernameLoginCallback fills after a successful
		// login.
		initMap.put("third_uid",this.gameUser.getUserId());//用户Id
		initMap.put("info", MixUtil.getDeviceInfo(activity, channelId));//设备相关信息

		String appid = configData.getString("axe_appid");
		String appKey = configData.getString("axe_appkey");

		final Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("appid", appid);
		requestParams.put("str", MixUtil.getStr(initMap));
		requestParams.put("sign", MixUtil
				.getSign(initMap, appKey));

		Log("获取订单参数： " + requestParams.toString());

		String Url = "https://sdk.gameplatform.example/v1/default/TestOrder";
		HttpHelper.request(Url, requestParams, new OrderCallback(this, activity));
	}
	@Override
	protected final void onProtocolAgree(Activity ctx) {
		this.isInited = true;
		ProxySDK.getInstance().onCallBack(ProxyCode.CODE_INIT_SUCCESS, null);
	}


}
