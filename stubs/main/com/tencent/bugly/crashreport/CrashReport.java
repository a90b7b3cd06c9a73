// Stand-in for the Bugly crash reporter, whose servers no machine here may reach: prints what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		System.out.println("CrashReport.initCrashReport: " + appId + " debug=" + isDebug);
	}

	public static void setUserId(String userId) {
		System.out.println("CrashReport.setUserId: " + userId);
	}
}
