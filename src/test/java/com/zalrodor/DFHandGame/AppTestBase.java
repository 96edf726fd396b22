package com.zalrodor.DFHandGame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a device does (MainApp, then AppActivity) and reads what JS is sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected AppActivity activity;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** The scripts handed to JS so far. */
	protected static List<String> js() {
		List<String> scripts = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
			scripts.add(item.msg);
		}
		return scripts;
	}

	/** Runs the main looper until JS has been sent count scripts, or 10 seconds have passed. */
	protected static List<String> awaitJs(int count) throws InterruptedException {
		for (int i = 0; i < 1000 && js().size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return js();
	}
}
