/*
 * Drives WeChat pay, login and share through JniHelper and plays WeChat's part.
 * WXAPIFactory.setAnswer picks the error code of the next answer, and answer() starts the entry
 * activity from the intent AppActivity sent, as WeChat would.
 */
package com.zalrodor.DFHandGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrodor.DFFishingJS.R;
import com.zalrodor.DFFishingJS.wxapi.WXEntryActivity;
import com.zalrodor.DFFishingJS.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatTest extends AppTestBase {
	/**
	 * A pay package with every key WxPayManager.pay reads; leaving any key out would make pay
	 * answer failed.
	 */
	private static final String PACKAGE_JSON = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
			+ "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";

	/** Runs the activity that WeChat was asked to start, as WeChat starts it with its answer. */
	private <T extends Activity> T answer(Class<T> entry) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails unless the last started intent targets the expected entry activity.
		assertEquals(entry.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(entry, intent).setup().get();
	}

	private static void assertPayScreen(WXPayEntryActivity screen, int result, int image) {
		// A fee of 600 fen shows as ￥6.0, and the title passed to wxPay shows as the product name.
		assertEquals("￥6.0", ((TextView) screen.findViewById(R.id.textFee)).getText().toString());
		assertEquals("100金币", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		assertEquals(screen.getString(result), ((TextView) screen.findViewById(R.id.textResult)).getText().toString());
		ImageView imageResult = screen.findViewById(R.id.imageResult);
		// The result image is checked by the resource it was created from.
		assertEquals(image, shadowOf(imageResult.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void wxPayShowsTheResultAndTellsJs() {
		// The answer -2 must show the cancel text and image, tell JS cancel, and let the back
		// button finish the screen.
		WXAPIFactory.setAnswer(-2);
		JniHelper.wxPay("100金币", "600", PACKAGE_JSON);
		WXPayEntryActivity screen = answer(WXPayEntryActivity.class);
		assertPayScreen(screen, R.string.pay_cancel, R.mipmap.baocuo);
		assertEquals("mb.platform.fun.jscallback('cancel')", lastJs());
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());

		WXAPIFactory.setAnswer(0);
		JniHelper.wxPay("100金币", "600", PACKAGE_JSON);
		assertPayScreen(answer(WXPayEntryActivity.class), R.string.pay_success, R.mipmap.zhifuchenggong);
		assertEquals("mb.platform.fun.jscallback('success')", lastJs());

		// Bad JSON answers failed at once, and no WeChat screen starts.
		JniHelper.wxPay("100金币", "600", "not json");
		assertEquals("mb.platform.fun.jscallback('failed')", lastJs());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void wxAuthenAnswersTheCodeOrFailed() {
		WXAPIFactory.setAnswer(-2);
		JniHelper.wxAuthen();
		// A refused login still finishes the entry activity and sends failed, while a successful
		// one sends a 32-hex-digit code.
		assertTrue(answer(WXEntryActivity.class).isFinishing());
		assertEquals("mb.platform.fun.jscallback('failed')", lastJs());

		WXAPIFactory.setAnswer(0);
		JniHelper.wxAuthen();
		answer(WXEntryActivity.class);
		assertTrue(lastJs(), lastJs().matches("mb\\.platform\\.fun\\.jscallback\\('[0-9a-f]{32}'\\)"));
	}

	@Test
	public void doWxShareAnswersShareCallback() {
		WXAPIFactory.setAnswer(-2);
		// The argument holds the share values separated by commas, and the answer comes back as
		// shareCallback with the error code.
		JniHelper.doWxShare("0,title,desc,http://example.com/s");
		answer(WXEntryActivity.class);
		assertEquals("mb.platform.shareCallback('-2')", lastJs());
	}
}
