/*
 * Base class for payment adapters: each lifecycle hook is a no-op that subclasses override. The
 * shared code reports results back to native code. payEnd, and rechargeEnd through consumeEnd,
 * post a Runnable to the UI thread. That Runnable joins seven values with fieldSeparator and
 * passes them to NativeMes.mesCallback. onCreate must run first, because both paths post through
 * the activity it stores.
 */
package com.alnedor.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class SDKInterFace {
	//支付返回值
	public static int PAY_SUCCESS = 0;//支付成功
	public static int ERROR_API_ERROR = 1;//接口问题
	public static int ERROR_USE_CANCALE = 2;//手动取消
	
	protected Activity mMainActivity = null;
	protected Bundle mSavedInstanceState = null;
	
	/**
	 * This separator joins the callback fields. For example, payEnd(0,1,2,3,4,"ok","x") sends
	 * "0MSI#1MSI#2MSI#3MSI#4MSI#okMSI#x".
	 */
	protected String fieldSeparator="MSI#";
	public int getSdkType() { return SDK_TYPE; }
	public int SDK_TYPE = 0;
	public SDKInterFace() {

	}

	/**
	 * Stores the activity and bundle for the later hooks. Subclasses that override this must call
	 * super, as MSDKInWali does.
	 */
	public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
		mMainActivity = mainActivity;
		mSavedInstanceState = savedInstanceState;
	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	public void onConfigurationChanged(Configuration newConfig) {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onSaveInstanceState(Bundle outState) {

	}

	public void onNewIntent(Intent intent) {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void onBuy(BuyParams bp) {

	}

	public void registerXinGe(String tAccount){
		
	}
	
	public void rechargeEnd(RechargeParams bpp) // 充值完成
	{
		// margs0 must not be null. The match ignores case, so "SUCCESS" also triggers the
		// consumeEnd callback.
		if (bpp.margs0.equalsIgnoreCase("success")) {
			consumeEnd();
		}
	}
	
	public void payEnd(int resultCode, int payChannel, int payState,
			int providerState, int saveNum, String resultMsg, String extendInfo) {
		// Native code receives the result on the UI thread, whatever thread calls payEnd.
		mMainActivity.runOnUiThread(new PayEndRunnable(resultCode,payChannel,payState,providerState,saveNum,resultMsg,extendInfo));
	}
	
	class PayEndRunnable implements Runnable{

		public int resultCode;
		public int payChannel;
		public int payState;
		public int providerState;
		public int saveNum;
		public String resultMsg;
		public String extendInfo;
		public PayEndRunnable(int tresultCode, int tpayChannel, int tpayState,
				int tproviderState, int tsaveNum, String tresultMsg, String textendInfo) {
			resultCode=tresultCode;payChannel=tpayChannel;payState=tpayState;
			providerState=tproviderState;saveNum=tsaveNum;resultMsg=tresultMsg;extendInfo=textendInfo;
		}
		@Override
		public void run() {
			NativeMes.mesCallback("payBack",
					resultCode + fieldSeparator + payChannel +fieldSeparator+payState+fieldSeparator
					+providerState+ fieldSeparator + saveNum+fieldSeparator+resultMsg+fieldSeparator+extendInfo);
		}
		
		
	}
	
	public void consumeEnd() {
		mMainActivity.runOnUiThread(new ConsumeEndRunnable());
		
	}
	/**
	 * This Runnable sends fixed values, so its payload is always
	 * "0MSI#0MSI#0MSI#0MSI#0MSI#NULLMSI#NULL".
	 */
	class ConsumeEndRunnable implements Runnable{
		public int resultCode=0;
		public int payChannel=0;
		public int payState=0;
		public int providerState=0;
		public int saveNum=0;
		public String resultMsg="NULL";
		public String extendInfo="NULL";
		@Override
		public void run() {
			NativeMes.mesCallback("consumeEnd", resultCode + fieldSeparator + payChannel +fieldSeparator+payState+fieldSeparator
					+providerState+ fieldSeparator + saveNum+fieldSeparator+resultMsg+fieldSeparator+extendInfo);
		}
		
	}
	public boolean isMusicEnabled(){
		return true;
	}
}
