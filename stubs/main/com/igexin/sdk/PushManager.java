// Stand-in for the Getui push SDK, whose servers no machine here may reach: prints what it is given.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static PushManager sInstance = null;

	public static PushManager getInstance() {
		if (sInstance == null) {
			sInstance = new PushManager();
		}
		return sInstance;
	}

	public void initialize(Context context) {
		System.out.println("PushManager.initialize: " + context.getPackageName());
	}
}
