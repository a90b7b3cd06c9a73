// Stand-in for the TalkingData analytics SDK, whose servers no machine here may reach: prints what it is given.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TalkingDataGA {

	public static void init(Context context, String appId, String channel) {
		System.out.println("TalkingDataGA.init: " + appId + " channel=" + channel);
	}

	public static void onPause(Activity activity) {
		System.out.println("TalkingDataGA.onPause");
	}

	public static void onResume(Activity activity) {
		System.out.println("TalkingDataGA.onResume");
	}
}
