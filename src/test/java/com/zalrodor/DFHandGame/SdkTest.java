/*
 * Checks JniHelper's calls into the Alipay, ad, TalkingData and device identifier SDKs, using the
 * scripts JS receives or the lines logged under the TalkingData tag.
 */
package com.zalrodor.DFHandGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class SdkTest extends AppTestBase {

	@Test
	public void aliPayTellsJsTheResult() throws Exception {
		// setResultStatus fixes the status the next payV2 returns: 6001 must give failed, 9000
		// success and 8000 paying. Each answer arrives through the looper, hence awaitJs.
		PayTask.setResultStatus("6001");
		JniHelper.aliPay("order=1");
		assertEquals("mb.platform.fun.jscallback('failed')", awaitJs(1).get(0));
		PayTask.setResultStatus("9000");
		JniHelper.aliPay("order=1");
		assertEquals("mb.platform.fun.jscallback('success')", awaitJs(2).get(1));
		PayTask.setResultStatus("8000");
		JniHelper.aliPay("order=1");
		assertEquals("mb.platform.fun.jscallback('paying')", awaitJs(3).get(2));
	}

	@Test
	public void rewardVideoIsCachedPlayedOnce() {
		// A preload with an empty code id must send nothing.
		JniHelper.preloadRewardVideo("7", "", "extra", "cb");
		assertTrue(js().isEmpty());
		JniHelper.preloadRewardVideo("7", "945000001", "extra", "cb");
		JniHelper.playRewardVideo("7");
		JniHelper.playRewardVideo("7");
		// After a preload with a code id, the list is the full expected script sequence. The
		// second play of "7" gives onPlayVideo('-1'), so a cached video plays only once.
		assertEquals(Arrays.asList("mb.TTAdManager.onTTAdCashed('7')", "mb.TTAdManager.onCallback('-4')",
				"mb.TTAdManager.onCallback('1')", "mb.TTAdManager.onCallback('0')", "mb.TTAdManager.onCallback('-2')",
				"mb.TTAdManager.onPlayVideo('0')", "mb.TTAdManager.onPlayVideo('-1')"), js());
		assertTrue(JniHelper.isTTAdOpen());
	}

	@Test
	public void analyticsEventsReachTheSdk() {
		// Clears the log so the TalkingData init line from startup is not counted.
		ShadowLog.clear();
		JniHelper.doTDAnalytics("login", "a=1&b=2");
		JniHelper.collectTDinfo("u1", "Tom");
		JniHelper.onChargeRequest("orderno=o1&title=gold&price=6&currency=CNY&amount=60&payType=wx");
		JniHelper.onChargeSuccess("o1");
		JniHelper.onPurchase("gun", 2, 1.5f);
		JniHelper.onUse("gun", 1);
		// collectTDinfo gives three lines: account, name and a REGISTERED type. The charge fields
		// are read from the query string, with price and amount as floats, so 6 becomes 6.0.
		assertEquals(Arrays.asList("onEvent login {a=1, b=2}", "setAccount u1", "setAccountName u1 Tom",
				"setAccountType u1 REGISTERED", "onChargeRequest o1 gold 6.0 CNY 60.0 wx", "onChargeSuccess o1",
				"onPurchase gun 2 1.5", "onUse gun 1"), logs("TalkingData"));
	}

	@Test
	public void oaidReachesJs() throws Exception {
		// With ANDROID_ID set, getOAID must send a 36-character UUID from another thread.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		JniHelper.getOAID();
		String oaid = awaitJs(1).get(0);
		assertTrue(oaid, oaid.matches("mb\\.platform\\.fun\\.jscallback\\('[0-9a-f-]{36}'\\)"));
		JniHelper.setOAID("");
		JniHelper.getOAIDSync();
		// After setOAID("") and getOAIDSync, two more scripts carry ANDROID_ID in place of the
		// OAID.
		assertEquals(Arrays.asList(oaid, "mb.platform.fun.jscallback('a1b2')", "mb.platform.fun.jscallback('a1b2')"), js());
	}
}
