/*
 * Base class for Robolectric tests. Before each test it builds and starts AppActivity, and it
 * reads the scripts sent to JS back out of the log kept under Cocos2dxJavascriptJavaBridge's tag,
 * so tests can check them as text.
 */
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

	/** The messages logged under tag so far. */
	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The scripts handed to JS so far. */
	protected static List<String> js() {
		return logs(Cocos2dxJavascriptJavaBridge.TAG);
	}

	protected static String lastJs() {
		List<String> scripts = js();
		// This throws when nothing has been sent yet, because the index is then -1.
		return scripts.get(scripts.size() - 1);
	}

	/** Runs the main looper until JS has been sent count scripts, or 10 seconds have passed. */
	protected static List<String> awaitJs(int count) throws InterruptedException {
		// The sleep lets background threads post their answers, and idling then runs what they
		// posted to the main looper. The list is returned even if it falls short of count, so
		// callers must check its size.
		for (int i = 0; i < 1000 && js().size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return js();
	}
}
