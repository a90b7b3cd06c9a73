/*
 * Robolectric tests of MainActivity that drive it through NativeMes and the lifecycle controller,
 * then check the messages sent back through mesCallback and the lines printed to standard output.
 * start sends System.out to a buffer as well, so logLine can find a printed line by its prefix. It
 * also clears the recorded messages and builds a fully set-up activity. restore turns paid orders
 * off and puts System.out back, because both are static and would otherwise carry over into the
 * next test.
 */
package com.alnedor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import cgame.ShadowNativeMes;
import com.alnedor.base.NativeMes;
import com.alnedor.qmxxc.R;
import com.alnedor.sdks.MMPay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mm.purchasesdk.Purchase;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Differs from PAYBACK_PAID in its first MSI#-separated field (1 against 0) and in carrying no
	 * order data.
	 */
	private static final String PAYBACK_FAILED = "payBack 1MSI#3MSI#0MSI#0MSI#0MSI#MSI#";
	/**
	 * The two %s take the order id and the trade id; the test reads both back from the printed
	 * onBillingFinish line, because Purchase makes the trade id a random UUID.
	 */
	private static final String PAYBACK_PAID = "payBack 0MSI#3MSI#0MSI#0MSI#0MSI#NeedReDataMSI#orderid&=:&%s&N&tradeid&=:&%s";
	/**
	 * The real standard output, kept so that restore can put it back and the stream set in start
	 * can still echo to it.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// Each byte goes both to the buffer that logLine reads and to the real output, so test
		// logs stay visible.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				stdout.write(b);
			}
		}, true));
		// The list is static in ShadowNativeMes and would otherwise still hold messages from
		// earlier tests.
		ShadowNativeMes.messages.clear();
		// setup runs create, start and resume, so the startup lines checked in starts are already
		// in the buffer.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restore() {
		// sPaid is static in Purchase, so a test that turned it on would leave later orders paid.
		Purchase.setPaid(false);
		System.setOut(stdout);
	}

	/**
	 * The frame that setContentView fills; the tests expect the game view at child 0 and the logo
	 * at child 1.
	 */
	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Only args0 is filled, the field that BuyParams parses as an int pack id.
	 */
	private static void pay(String packId) {
		NativeMes.beginPay("comm", packId, "", "", "", "", "", "", "", "", "", "", "");
	}

	private static void recharge(String result) {
		NativeMes.rechargeEnd("comm", result, "", "", "", "", "", "", "", "", "", "");
	}

	/**
	 * Returns the first buffered line that starts with prefix, trimmed, or null if none does; only
	 * the first match counts, so lifecycleReachesTheSdks resets the buffer before the calls it
	 * checks.
	 */
	private String logLine(String prefix) {
		for (String line : out.toString().split("\n")) {
			if (line.startsWith(prefix)) {
				return line.trim();
			}
		}
		return null;
	}

	@Test
	public void starts() {
		View game = content().getChildAt(0);
		ImageView logo = (ImageView) content().getChildAt(1);
		System.out.println("started: " + RuntimeEnvironment.getApplication().getClass().getName()
				+ ", game view " + game.getClass().getName() + ", logo " + logo.getClass().getName());
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(game instanceof Cocos2dxGLSurfaceView);
		// getCreatedFromResId shows that the logo drawable was built from R.drawable.logo.
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertSame(activity, MainActivity.getInstance());
		assertEquals("CrashReport.initCrashReport: YOUR_BUGLY_APP_ID debug=true", logLine("CrashReport"));
		assertEquals("TalkingDataGA.init: YOUR_TALKINGDATA_APP_ID channel=", logLine("TalkingDataGA"));
		assertEquals("PushManager.initialize: com.alnedor.qmxxc", logLine("PushManager"));
	}

	@Test
	public void logoFadesInThenGoesAfterFourSeconds() throws Exception {
		View logo = content().getChildAt(1);
		// The first animation set on the logo is the fade: with its start time at 0, alpha is 0.2
		// at 0 ms and 1.0 at 700 ms.
		Animation fade = shadowOf(logo).getAnimations().get(0);
		assertEquals(700, fade.getDuration());
		Transformation t = new Transformation();
		fade.setStartTime(0);
		fade.getTransformation(0, t);
		assertEquals(0.2f, t.getAlpha(), 0.01f);
		fade.getTransformation(700, t);
		assertEquals(1.0f, t.getAlpha(), 0.01f);
		// After waiting about 3 s and running the main looper, the logo is still visible; after
		// about 4.5 s in all, it is gone.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, logo.getVisibility());
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, logo.getVisibility());
	}

	@Test
	public void payUnpaidFails() {
		pay("1000");
		// Pack 1000 orders pay code 30000913148106 once; with sPaid off, Purchase answers
		// NOT_PAID, which the activity sends back as PAYBACK_FAILED.
		assertEquals("Purchase.order: 30000913148106 x1", logLine("Purchase.order"));
		assertEquals(Arrays.asList(PAYBACK_FAILED), ShadowNativeMes.messages);
	}

	@Test
	public void payPaidSendsItsIdsAndIsFoundByQuery() {
		Purchase.setPaid(true);
		pay("1000");
		// Split on spaces, index 1 is taken as the order id, 2 as the pay code and 3 as the trade
		// id, in the order that PAYBACK_PAID's placeholders need.
		String[] finish = logLine("onBillingFinish").split(" ");
		assertEquals("30000913148106", finish[2]);
		assertEquals(Arrays.asList(String.format(PAYBACK_PAID, finish[1], finish[3])), ShadowNativeMes.messages);
		// Purchase keeps the paid order under its pay code, so a query from a second MMPay finds
		// it and prints the same order id.
		MMPay mmPay = new MMPay();
		mmPay.onCreate(activity, null);
		mmPay.query("30000913148106", finish[3]);
		assertEquals("onQueryFinish: " + finish[1] + " 30000913148106", logLine("onQueryFinish"));
	}

	@Test
	public void payOfUnknownPackOrdersNoPayCodeAndFails() {
		Purchase.setPaid(true);
		pay("999");
		// Pack 999 maps to no pay code, so an empty one is ordered (hence two spaces before x1),
		// and Purchase fails it even when paid.
		assertEquals("Purchase.order:  x1", logLine("Purchase.order"));
		assertEquals(Arrays.asList(PAYBACK_FAILED), ShadowNativeMes.messages);
	}

	@Test
	public void rechargeEndSendsConsumeEndOnlyOnSuccess() {
		// Result matching ignores case: success and SUCCESS each send one consumeEnd, and fail
		// sends none.
		recharge("success");
		recharge("SUCCESS");
		recharge("fail");
		String consumeEnd = "consumeEnd 0MSI#0MSI#0MSI#0MSI#0MSI#NULLMSI#NULL";
		assertEquals(Arrays.asList(consumeEnd, consumeEnd), ShadowNativeMes.messages);
	}

	@Test
	public void checkPhoneMatchesOperators() {
		// Expected: 46000, 46002 and 46007 match only kind 1, 46001 only kind 2, 46003 only kind
		// 3, and 46099 none; kind 4 is false for any operator.
		String[] operators = { "46000", "46002", "46007", "46001", "46003", "46099" };
		boolean[][] expected = { { true, false, false }, { true, false, false }, { true, false, false },
				{ false, true, false }, { false, false, true }, { false, false, false } };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operators[i]);
			for (int kind = 1; kind <= 3; kind++) {
				assertEquals(operators[i] + " " + kind, expected[i][kind - 1], activity.checkPhone(kind));
			}
		}
		assertFalse(activity.checkPhone(4));
	}

	@Test
	public void connectionNeedsAConnectedActiveNetwork() {
		ShadowConnectivityManager cm = shadowOf(activity.getSystemService(ConnectivityManager.class));
		// Only an active network that is connected counts; disconnected info or a null active
		// network both give false.
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.isConnectionAvailable());
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(activity.isConnectionAvailable());
		cm.setActiveNetworkInfo(null);
		assertFalse(activity.isConnectionAvailable());
	}

	@Test
	public void versionIsTheManifests() {
		assertEquals("1.0", activity.getVersion());
	}

	/**
	 * Writes an empty zip with the given entry names to a temp file and points the application's
	 * sourceDir at it, so getChannel reads that file as the apk.
	 */
	private String channelOf(String... entries) throws Exception {
		File apk = File.createTempFile("channel", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String entry : entries) {
				zip.putNextEntry(new ZipEntry(entry));
				zip.closeEntry();
			}
		}
		activity.getApplicationInfo().sourceDir = apk.getPath();
		return activity.getChannel();
	}

	@Test
	public void channelIsTakenFromTheApkAndKept() throws Exception {
		// The text after META-INF/channel_ becomes the channel; of the two entries, abc_1, listed
		// first, wins, and the third call still returns it although that apk has no channel entry.
		assertEquals("", channelOf("META-INF/MANIFEST.MF"));
		assertEquals("abc_1", channelOf("META-INF/MANIFEST.MF", "META-INF/channel_abc_1", "META-INF/channel_x"));
		assertEquals("abc_1", channelOf("META-INF/MANIFEST.MF"));
	}

	@Test
	public void musicIsEnabled() {
		assertTrue(activity.isMusicEnabled());
	}

	@Test
	public void accountBecomesTheCrashReportUser() {
		// The account passed to registerXinGe is printed as the CrashReport user id.
		activity.registerXinGe("player7");
		assertEquals("CrashReport.setUserId: player7", logLine("CrashReport.setUserId"));
	}

	@Test
	public void onCreateCocoMakesANewGameView() {
		View first = content().getChildAt(0);
		// The content is replaced by a single new game view, so the logo is no longer a child.
		activity.onCreateCoco();
		assertEquals(1, content().getChildCount());
		assertTrue(content().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotSame(first, content().getChildAt(0));
	}

	@Test
	public void lifecycleReachesTheSdks() {
		out.reset();
		controller.pause();
		// Pausing prints checkPhone for kind 3 with an empty result; after stop and a fresh reset,
		// start checks kind 1 and sets up Purchase again.
		assertEquals("checkPhone: 3 result:", logLine("checkPhone"));
		assertEquals("TalkingDataGA.onPause", logLine("TalkingDataGA"));
		controller.resume();
		assertEquals("TalkingDataGA.onResume", logLine("TalkingDataGA.onResume"));
		controller.stop();
		out.reset();
		controller.start();
		assertEquals("checkPhone: 1 result:", logLine("checkPhone"));
		assertEquals("Purchase.setAppInfo: YOUR_MM_APP_ID YOUR_MM_APP_KEY", logLine("Purchase.setAppInfo"));
		assertEquals("Purchase.init", logLine("Purchase.init"));
		controller.stop().destroy();
	}
}
