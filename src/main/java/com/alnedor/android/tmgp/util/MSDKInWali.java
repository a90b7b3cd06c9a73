/*
 * Bridges MainActivity's lifecycle to Bugly crash reporting and the MMPay helper. onCreate starts
 * crash reporting. onStart creates the MMPay instance. onBuy then turns a pack id into a pay code
 * and places an order. A purchase therefore needs onStart to have run first.
 */
package com.alnedor.android.tmgp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.alnedor.base.BuyParams;
import com.alnedor.base.SDKInterFace;
import com.alnedor.main.MainActivity;
import com.alnedor.sdks.MMPay;

public class MSDKInWali extends SDKInterFace {
	/**
	 * This field is separate from the base class's mMainActivity. onCreate fills both, and this
	 * one is typed so the checkPhone calls compile.
	 */
	protected MainActivity mMainActivity = null;
	 private MMPay mmPay = null;
	@Override
	public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
		super.onCreate(mainActivity, savedInstanceState);
		mMainActivity = (MainActivity) mainActivity;

		String appId = "YOUR_BUGLY_APP_ID";
		boolean isDebug = true;
		CrashReport.initCrashReport(mMainActivity.getApplicationContext(), appId, isDebug);
	}

	@Override
	public void onPause() {
		mMainActivity.checkPhone(3);
	}

	@Override
	public void onResume() {
		mMainActivity.checkPhone(3);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onStart() {
		if(!mMainActivity.checkPhone(1)){
			mMainActivity.checkPhone(3);
		}
	
		// A new MMPay is built on every onStart, using the bundle that the base onCreate stored.
		mmPay = new MMPay();
        mmPay.onCreate(mMainActivity, mSavedInstanceState);
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onBuy(BuyParams bp) {
        // bp.packid selects the pay code. The order uses quantity 1 and an empty extra argument,
        // and the returned order id is only printed.
        String paycode = mmPay.getPayCode(bp.packid);
        String orderid = mmPay.order(paycode, 1, "");
		System.out.println("orderid = " + orderid);	
	}
}
