/*
 * Implements IPay for the test channel by passing each payment request to the shared TestSDK's
 * createOrder, together with the activity given at construction.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.listener.IPay;

public class TestPay implements IPay {

	private Activity activity;

	public TestPay(Activity context) {
		activity = context;
	}

	@Override
	public void pay(PayParams pay) {
		TestSDK test = TestSDK.getSharedInstance();
		test.createOrder(activity, pay);
	}
}
