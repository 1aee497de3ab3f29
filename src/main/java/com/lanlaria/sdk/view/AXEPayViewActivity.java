/*
 * Shows a pay sheet for the product passed in the "param" extra and lets the user choose WeChat
 * Pay or Alipay. A choice leads to createOrder, which posts a signed parameter set to the server
 * and hands the answer to CreateOrderCallback. That callback is also given the activity and the
 * pay type, and startAliPay and startWxPay launch the two payment clients from an order. Alipay
 * results return through AliPayTask, WeChat results through the receiver that init registers for
 * the wxpay action. finishWithResult closes the screen and reports a code plus the order's extra
 * parameter to the game's listener. payParams is set in init and read by every later step.
 */
package com.lanlaria.sdk.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.constant.ParamComparator;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXECode;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.http.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEPayViewActivity extends BaseViewActivity {

	/**
	 * Filled from the launching intent in init, so createOrder, the price labels and the Alipay
	 * task can only work after init has run.
	 */
	AXEPayParams payParams = null;

	// payType 1 requests an Alipay order, any other value a WeChat Pay order
	static void createOrder(AXEPayViewActivity activity, int payType) {
		AXEAccount account = SdkManager.getAccount();
		// Keys are kept in ParamComparator order, and this same map feeds both the encoded "str"
		// and the "sign" value, so both are built from identical content.
		Map params = new TreeMap(new ParamComparator());
		params.put("sid", activity.payParams.getSid());
		params.put("uid", account.open_id);
		params.put("productId", activity.payParams.getProductid());
		params.put("productName", activity.payParams.getProductid_name());
		params.put("productDesc", activity.payParams.getProductid_name());
		params.put("channelId", SdkManager.getChannelId());
		params.put("level", String.valueOf(activity.payParams.getLevel()));
		params.put("roleId", activity.payParams.getRoleId());
		params.put("roleName", activity.payParams.getRoleName());
		// Sent as the raw total; init divides this same value by 100 only for display.
		params.put("money", String.valueOf(activity.payParams.getTotalmoney()));
		params.put("ext", activity.payParams.getOther_param());
		params.put("deviceid", DeviceUtils.getDeviceId(activity));

		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", SdkManager.getAppId());
		data.put("str", encodeParams(params));
		data.put("sign", sign(params));

		// Only the endpoint depends on the pay type; payType is also handed to CreateOrderCallback
		// along with the activity.
		HttpHelper.post(activity,
			payType == 1 ? "https://" + "platform.example" + "/v2/default/OrderAliPay" : "https://" + "platform.example" + "/v2/default/WxPay",
			data, new CreateOrderCallback(activity, payType));
	}

	/**
	 * Finishes first with the exit animation turned off, then notifies the listener; with no
	 * listener registered the result is dropped.
	 */
	static void finishWithResult(AXEPayViewActivity activity, int code, String otherParam) {
		activity.finish();
		activity.overridePendingTransition(0, 0);
		CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
		if (listener != null) {
			listener.onPayResult(code, otherParam);
		}
	}

	static void startAliPay(AXEPayViewActivity activity, Activity payActivity, String orderInfo) {
		// AliPayTask is an inner class, so it is created through the activity instance, and its
		// onPostExecute reads that activity's payParams.
		activity.new AliPayTask(payActivity).execute(new String[]{orderInfo});
	}

	static void startWxPay(AXEPayViewActivity activity, JSONObject order) throws Exception {
		String appId = order.optString("appid");
		IWXAPI api = WXAPIFactory.createWXAPI(activity.activity, appId);
		// Returns before any request is built when WeChat is not installed; the screen stays open
		// and no pay result is reported.
		if (!api.isWXAppInstalled()) {
			activity.showToast("请先安装微信客户端");
			return;
		}
		Logger.log("weixin Order = " + order.toString());

		String partnerId = order.optString("partnerid");
		String prepayId = order.optString("prepayid");
		String packageValue = order.optString("package");
		// noncestr, timestamp and sign use getString, which throws if the key is absent, while the
		// fields above fall back to an empty string through optString.
		String nonceStr = order.getString("noncestr");
		String timeStamp = order.getString("timestamp");
		String sign = order.getString("sign");

		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = packageValue;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		api.sendReq(req);
	}

	@Override
	protected final void init() {
		Intent intent = getIntent();

		// Registered before the UI is built; onDestroy unregisters this same receiver instance.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlaria.sdk.action.wxpay");
		this.registerReceiver(this.payResultReceiver, filter);

		this.payParams = (AXEPayParams) intent.getSerializableExtra("param");

		this.mainLayout.removeAllViews();
		View layout = this.inflateLayout("axe_layout_dialog_pay");

		this.findViewInLayout(layout, "rl_back").setOnClickListener(new PayCancelClick(this));

		((TextView) this.findViewInLayout(layout, "tvProductName")).setText(this.payParams
			.getProductid_name());
		((TextView) this.findViewInLayout(layout, "tvMoney")).setText(String.format("%.2f元",
			this.payParams.getTotalmoney() / 100.0D));

		this.findViewInLayout(layout, "ll_pay_by_wechat").setOnClickListener(new PayByWechatClick(this));
		this.findViewInLayout(layout, "ll_pay_by_alipay").setOnClickListener(new PayByAlipayClick(this));
		this.addCenteredView(layout);
	}

	/**
	 * Field initializer, so the receiver exists once the object is constructed and one instance
	 * serves both registration and unregistration.
	 */
	private BroadcastReceiver payResultReceiver = new WxPayResultReceiver(this);

	private final class AliPayTask extends AsyncTask {
		private Activity activity;

		public AliPayTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Runs off the UI thread because payV2 waits for the Alipay flow to end; the order info is
		 * the first element of the string array.
		 */
		protected final Object doInBackground(Object[] params) {
			String rawOrderInfo = ((String[]) params)[0];

			PayTask payTask = new PayTask(this.activity);
			return payTask.payV2(rawOrderInfo, true);
		}

		protected final void onPostExecute(Object resultObj) {
			Map result = (Map) resultObj;
			super.onPostExecute(result);

			boolean isPaySuccessful = false;

			if (result != null) {
				String resultStatus = (String) result.get("resultStatus");
				Logger.log("resultStatus=" + resultStatus);

				// Only status "9000" counts as success; a null map or any other status is reported
				// as a failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					isPaySuccessful = true;
				}
			}

			int code;
			if (isPaySuccessful) {
				code = AXECode.CODE_PAY_SUCCESS;
			} else {
				code = AXECode.CODE_PAY_FAIL;
			}

			String other_param = AXEPayViewActivity.this.payParams.getOther_param();

			AXEPayViewActivity.finishWithResult(AXEPayViewActivity.this, code, other_param);
		}
	}

	protected void onDestroy() {
		super.onDestroy();

		this.unregisterReceiver(this.payResultReceiver);
	}

}
