/*
 * Starts the app the way a device does, then logs the application class and then the activity with
 * JniHelper's app name, package and version. It asserts nothing, so it passes whenever startup
 * does not throw.
 */
package com.zalrodor.DFHandGame;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, as a device would: MainApp, then the launcher AppActivity.
 * Run with the README's start command, which prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Log.i("StartApp", "application " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Log.i("StartApp", activity.getClass().getName() + " started: " + JniHelper.getAppName() + " "
				+ JniHelper.getPackageName() + " " + JniHelper.getVersion());
	}
}
