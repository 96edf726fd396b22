/*
 * Checks the calls the game makes into JniHelper against Robolectric's Android shadows. Each test
 * calls a static JniHelper method, then reads back the intent, permission request, setting or JS
 * script it produced. All tests use the AppActivity that AppTestBase starts, and several steps
 * depend on earlier ones, such as a permission request coming before its grant.
 */
package com.zalrodor.DFHandGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalrodor.gdmap.GDMapBridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

public class JniHelperTest extends AppTestBase {

	@Test
	public void startInitialisesTheSdksAndHandsOnTheActivity() {
		// Robolectric builds the application class named in the manifest, so this also checks that
		// the manifest names MainApp.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
		// The first TalkingData log line must be the init call, carrying the app id and the
		// channel.
		assertEquals("init appId=YOUR_TALKINGDATA_APP_ID channel=zalrodor", logs("TalkingData").get(0));
		// GDMapBridge must keep the same activity that AppActivity.onCreate passed to its init.
		assertSame(activity, GDMapBridge.activity);
	}

	@Test
	public void orientationFollowsJs() {
		// 1 asks for portrait and 0 for landscape.
		JniHelper.interfaceOrientation(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		JniHelper.interfaceOrientation(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void platformInfo() {
		// Sets ANDROID_ID so that getAndroidId has a known value to return.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("com.zalrodor.DFFishingJS", JniHelper.getPackageName());
		assertEquals("1.0", JniHelper.getVersion());
		assertEquals(Build.VERSION.RELEASE, JniHelper.getSysVersion());
		assertEquals("a1b2", JniHelper.getAndroidId());
		assertEquals("DFFishingJS", JniHelper.getAppName());
		assertEquals("zalrodor", JniHelper.getChannel());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With Wi-Fi as the active network the answer is "1", with mobile it is "2", and with no
		// active network it is "0".
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("1", JniHelper.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("2", JniHelper.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("0", JniHelper.getNetworkType());
	}

	@Test
	public void deviceIdWithAndWithoutPhonePermission() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// Both ids are set, so the answer shows which one getDeviceId chose.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");

		// Without READ_PHONE_STATE the answer falls back to ANDROID_ID, and the permission is
		// requested.
		assertEquals("a1b2", JniHelper.getDeviceId());
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		// Once the permission is granted, the telephony id wins, and getDevicdeIdAsync sends it to
		// JS through mb.platform.setDeviceId.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("860000000000001", JniHelper.getDeviceId());
		JniHelper.getDevicdeIdAsync();
		assertEquals(Arrays.asList("mb.platform.setDeviceId('860000000000001')"), js());
	}

	@Test
	public void nativeCallbackAndPickImageReachJs() {
		JniHelper.nativeCallback("hello");
		JniHelper.pickImage("a.png", "onPicked", 0);
		// pickImage's only expected effect is a jscallback with a fixed text; neither the file
		// name nor the callback name appears in it.
		assertEquals(Arrays.asList("mb.platform.fun.jscallback('hello')", "mb.platform.fun.jscallback('Java回调js成功')"), js());
	}

	@Test
	public void clipboardRoundTripAndCheckStr() throws Exception {
		JniHelper.copyClip("  12345 ");
		// The pasted text comes back without the spaces around it, and checkStr returns plain text
		// unchanged.
		assertEquals("12345", JniHelper.pasteClip());
		assertEquals("abc", JniHelper.checkStr("abc"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void systemIntents() throws Exception {
		JniHelper.openUrl("http://example.com/a", 1);
		// getNextStartedActivity takes each intent off the queue, so every check sees only the
		// intent from the call just made.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.com/a"), started.getData());

		// Opening this app's own package launches AppActivity, while an unknown package starts
		// nothing.
		JniHelper.openApp("com.zalrodor.DFFishingJS");
		assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		JniHelper.openApp("no.such.app");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The first call only asks for CALL_PHONE, which shows up as a permission-request intent,
		// and places no call. After the grant, the second call starts ACTION_CALL with a tel: uri.
		JniHelper.call("10086");
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		JniHelper.call("10086");
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, started.getAction());
		assertEquals(Uri.parse("tel:10086"), started.getData());

		JniHelper.doShareText("subject", "body", "Share", 0);
		// Share intents are wrapped in a chooser, so the real share intent is read from
		// EXTRA_INTENT.
		Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("body", shared.getStringExtra(Intent.EXTRA_TEXT));

		// A 4x4 PNG in the cache folder gives doShareImage a file that exists.
		File image = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		JniHelper.doShareImage(image.getPath(), "Share", 0);
		shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", shared.getType());
		// Sharing a file that does not exist must start no activity at all.
		JniHelper.doShareImage(new File(activity.getCacheDir(), "missing.png").getPath(), "Share", 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The DCIM folder under external storage is made first. Saving must then add exactly one
		// file there and broadcast a media scan.
		File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
		album.mkdirs();
		JniHelper.saveImageToPhotosAlbum(image.getPath(), 0);
		assertEquals(1, album.list().length);
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
		JniHelper.openLocation();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// phoneShock(300) is expected to vibrate with the pattern {0, 300}, meaning no delay and
		// then 300 ms.
		JniHelper.phoneShock(300);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(Arrays.equals(new long[] {0, 300}, shadowOf(vibrator).getPattern()));

		JniHelper.exitGame();
		// The shadow records that the process was killed, so the test runner itself keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
