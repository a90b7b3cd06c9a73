/*
 * Cocos2d-x host activity that ties the game to Android services and a payment adapter. onCreate
 * shows a timed logo overlay and registers itself with NativeMes as the SDKListener. It then sets
 * up the MSDKInWali adapter, TalkingData analytics tagged with the channel read from the APK, and
 * the push service. Lifecycle calls are forwarded to the adapter. beginPay and rechargeEnd pack
 * their string arguments into BuyParams and RechargeParams for it. checkPhone inspects the SIM
 * operator, and getChannel inspects the installed APK.
 */
package com.alnedor.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;
import com.alnedor.android.tmgp.util.MSDKInWali;
import com.alnedor.base.BuyParams;
import com.alnedor.base.NativeMes;
import com.alnedor.base.RechargeParams;
import com.alnedor.base.SDKInterFace;
import com.alnedor.base.SDKListener;
import com.alnedor.qmxxc.R;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity  implements SDKListener{

	private String m_channel="";
	/**
	 * Set in onCreate, so getInstance returns null before then.
	 */
	private static MainActivity s_mainActivity = null;
	private SDKInterFace mSdk = null;
	static {
		System.loadLibrary("cgame");
	}
	public static Object getInstance() {
		return s_mainActivity;
	}
	View view;
	Bundle bundle;

	public MainActivity() {
		// The adapter is created before onCreate, so it already exists when any lifecycle hook
		// forwards to it.
		mSdk = new MSDKInWali();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bundle is kept so onCreateCoco can rerun the Cocos2dxActivity setup with the same
		// state.
		bundle = savedInstanceState;
		super.onCreate(savedInstanceState);
		onCompanyLogo();
		s_mainActivity = this;
		NativeMes.setListener(this);
		mSdk.onCreate(this, savedInstanceState);
		// getChannel scans the APK on its first call, so this call also fills the m_channel cache.
		TalkingDataGA.init(getApplicationContext(), getString(R.string.talkingdata_id), getChannel());
		PushManager.getInstance().initialize(this.getApplicationContext());
	}
	
	public void onCompanyLogo(){
		// The full-screen overlay fades from 20% to full opacity over 700 ms. A background thread
		// waits 4000 ms, then messages hideLogoHandler, because the view may only be changed on
		// the UI thread.
		view = View.inflate(this, R.layout.view, null);
		addContentView(view, new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
		fadeIn.setDuration(700);
		view.startAnimation(fadeIn);
		new Thread(new Runnable() {
		public void run() {
			try {
			Thread.sleep(4000);
			hideLogoHandler.sendMessage(Message.obtain(hideLogoHandler, 1));
			} catch (InterruptedException e) {
				e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * This Handler is created during construction on the main thread, so it delivers to the main
	 * looper. Every message hides the logo, whatever its what value.
	 */
	Handler hideLogoHandler = new Handler()
	{ @Override
		public void handleMessage(android.os.Message msg) {
			view.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Runs Cocos2dxActivity.onCreate again with the bundle kept from onCreate.
	 */
	public void onCreateCoco(){
		/**
		 * 调用cocos创建游戏进程
		 */
		super.onCreate(bundle);
	}

	 public Cocos2dxGLSurfaceView onCreateView() {
		 Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// request a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	 }

	@Override
	protected void onPause() {
		super.onPause();
		// On pause and resume the adapter is told after the base activity; on stop and destroy it
		// is told before.
		mSdk.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSdk.onResume();
		TalkingDataGA.onResume(this);
	}

	@Override
	protected void onDestroy() {
		mSdk.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSdk.onStart();
	}

	@Override
	protected void onStop() {
		mSdk.onStop();
		super.onStop();
	}

	public boolean isConnectionAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// netState means "no usable network". It is true when there is no ConnectivityManager, no
		// active network, or the network is not connected, and the inverse is returned.
		boolean netState = true;
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			netState = (networkInfo == null || !networkInfo.isConnected());
		} else
			netState = true;
		return !netState;
	}

	public String getVersion() {
		String version = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	public void registerXinGe(String tAccount)
	{
		// Only tags Bugly crash reports with the account.
		setBuglyUserID(tAccount);
	}
	private void setBuglyUserID(String userID) {
		// 通过API设置用户标识
		CrashReport.setUserId(userID);
	}
	private void checkXGService(){
		
	}
	@SuppressLint("SimpleDateFormat")
	public void addLocalNotification(int diffTime){
	}
	

	public void beginPay(String comm,String args0,String args1,String args2,
			String args3,String args4,String args5,String args6,
			String args7,String args8,String args9,String args10,String args11)// 开始支付
	{
		// comm is ignored. The twelve strings go into BuyParams, whose packid MSDKInWali.onBuy
		// uses to pick the pay code.
		mSdk.onBuy(new BuyParams(args0, args1, args2, args3, args4, args5, args6,
				 args7, args8, args9, args10, args11));
	}
	
	/**
	 * 充值完成
	 */
	public void payEnd(boolean result,String str2)
	{
		 
		
	}
	public void rechargeEnd(String comm,String args0,String args1,String args2,
			String args3,String args4,String args5,String args6,
			String args7,String args8,String args9,String args10)// 充值完成
	{
	
		// comm is ignored. The consumeEnd callback fires only when args0 equals "success",
		// ignoring case.
		mSdk.rechargeEnd(new RechargeParams(args0, args1, args2, args3, args4, args5, args6, args7, args8, args9, args10));

	}
	
	

	/**
	 * Reads the SIM's numeric operator code and reports whether it belongs to the group the
	 * selector picks. Selector 1 matches any of three codes, while 2 and 3 match one code each.
	 * Any other selector, or a null operator, gives false.
	 */
	public boolean checkPhone(int checkPhone) {
		boolean result = false;
		TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();

		System.out.println("checkPhone: " + checkPhone + " result: " + operator);
		if (operator != null) {
			switch (checkPhone) {
			case 1:
				if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
					result = true;
				} else {
					result = false;
				}
				break;

			case 2:
				if (operator.equals("46001")) {
					result = true;
				} else {
					result = false;
				}
				break;

			case 3:
				if (operator.equals("46003")) {
					result = true;
				} else {
					result = false;
				}
				break;
			}
		}

		return result;
	}

	public boolean isMusicEnabled(){
		return mSdk.isMusicEnabled();
	}
	 public String getChannel() {
	    // A non-empty cached channel is returned without reading the APK again.
	    if(this.m_channel!=null&&this.m_channel!="")
		    return this.m_channel;
	    else
	    {
			ApplicationInfo appinfo = this.getApplicationInfo();
			String sourceDir = appinfo.sourceDir;
			String ret = "";
			ZipFile zipfile = null;
			try {
				// The installed APK is opened as a zip and closed in finally. An I/O error is
				// printed and leaves ret empty.
				zipfile = new ZipFile(sourceDir);
				Enumeration<? extends ZipEntry> entries = zipfile.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String entryName = entry.getName();
					if (entryName.startsWith("META-INF/channel")) {
						ret = entryName;
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (zipfile != null) {
					try {
						zipfile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Everything after the first underscore becomes the channel, so
			// "META-INF/channel_abc_1" gives "abc_1". With no matching entry or no underscore,
			// split has one element, and "" is returned and cached.
			String[] split = ret.split("_");
			if (split != null && split.length >= 2) {
				System.out.println("[getChannel] channel: " + ret.substring(split[0].length() + 1));
			    this.m_channel=ret.substring(split[0].length() + 1);
			    return ret.substring(split[0].length() + 1);
			} else {
				System.out.println("[getChannel] channel: find not found");
				this.m_channel="";
				return "";
			}
	    }
	 }
	 
}
