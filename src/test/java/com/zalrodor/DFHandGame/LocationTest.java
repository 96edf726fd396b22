/*
 * Checks JniHelper's location calls: getLocation answering a GPS fix, answering an error, or
 * asking for permission, and the AMap nearby-player upload, search and clear. Fixes are fed to the
 * shadow LocationManager while the main looper's clock is moved forward, and each answer is read
 * as the script sent to JS.
 */
package com.zalrodor.DFHandGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearchResult;
import com.zalrodor.gdmap.NearbySearchHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LocationTest extends AppTestBase {

	/**
	 * Grants both location permissions and turns the GPS provider on, so that getLocation can
	 * start listening.
	 */
	private LocationManager gpsOn() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return manager;
	}

	/** Moves the clock on in 100 ms steps until JS hears something, giving the GPS fix every second when one is given. */
	private static List<String> runClock(LocationManager manager, Location fix) throws InterruptedException {
		// The loop gives up after 150 steps, which is 15 seconds of looper time, if JS has heard
		// nothing by then.
		for (int step = 0; step < 150 && js().isEmpty(); step++) {
			if (fix != null && step % 10 == 0) {
				// The fix is stamped with the clock's current time before each send, because the
				// clock moves on between sends.
				fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				shadowOf(manager).simulateLocation(fix);
			}
			// idleFor moves the looper's clock forward so delayed posts run, and the short sleep
			// gives other threads time to post their answers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		return js();
	}

	@Test
	public void getLocationAnswersTheGpsFix() throws Exception {
		LocationManager manager = gpsOn();
		assertTrue(JniHelper.isOpenLocation());
		JniHelper.getLocation();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		fix.setAccuracy(5);
		String answer = runClock(manager, fix).get(0);
		// The pattern checks latitude and then longitude, joined by ##, only up to their first
		// decimal, and accepts anything after them.
		assertTrue(answer, answer.matches("mb\\.GDMapManager\\.onGetLocation\\('31\\.2\\d+##121\\.4\\d+##.*'\\)"));
	}

	@Test
	public void getLocationWithoutFixAnswersError() throws Exception {
		LocationManager manager = gpsOn();
		JniHelper.getLocation();
		String answer = runClock(manager, null).get(0);
		// With GPS on but no fix ever sent, the first answer must be an ERROR carrying code 13.
		assertTrue(answer, answer.startsWith("mb.GDMapManager.onGetLocation('ERROR##13##"));
	}

	@Test
	public void getLocationWithoutPermissionAsksForIt() throws Exception {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off and no permission granted, isOpenLocation is false, getLocation
		// asks for ACCESS_FINE_LOCATION, and JS hears nothing at all.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(JniHelper.isOpenLocation());
		JniHelper.getLocation();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertTrue(runClock(manager, null).isEmpty());
	}

	@Test
	public void nearbyPlayersUploadSearchAndClearReachTheServerAndAnswerJs() throws Exception {
		// Each test's activity adds the listener to the one SDK instance again, so this starts from a new one.
		JniHelper.destroy();
		// destroy leaves the helper unable to answer, as the end of this test checks, so init is
		// run again here with this test's activity.
		NearbySearchHelper.getInstance().init(activity);
		// The AMap nearby server can't be reached from here, so each call answers JS with its error.
		JniHelper.uploadLocation(11, 31.23f, 121.47f);
		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 600);
		JniHelper.clearLocation(11);
		// The three answers may arrive in any order, so they are compared as a set once three
		// scripts have come in.
		assertEquals(new HashSet<>(Arrays.asList("mb.GDMapManager.onUploadLocation('ERROR')",
				"mb.GDMapManager.onSearchLocationEnd('')", "mb.GDMapManager.onClearLocation('ERROR')")),
				new HashSet<>(awaitJs(3)));

		JniHelper.destroy();
		int count = js().size();
		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 600);
		// After destroy a search must send nothing, so waiting for one more script runs out with
		// the count unchanged.
		assertEquals(count, awaitJs(count + 1).size());
	}

	@Test
	public void nearbyAnswersAreSentToJsOneByOne() {
		NearbySearchHelper helper = NearbySearchHelper.getInstance();
		// The listener methods are called directly with result codes: 1000 counts as success, and
		// any other code, such as 1802, counts as an error.
		helper.onNearbyInfoUploaded(1000);
		helper.onUserInfoCleared(1000);
		helper.onUserInfoCleared(1802);
		assertEquals(Arrays.asList("mb.GDMapManager.onUploadLocation('SUCCESS')",
				"mb.GDMapManager.onClearLocation('SUCCESS')", "mb.GDMapManager.onClearLocation('ERROR')"), js());

		NearbyInfo near = new NearbyInfo();
		near.setUserID("12");
		near.setPoint(new LatLonPoint(31.24, 121.47));
		near.setDistance(153);
		NearbySearchResult result = new NearbySearchResult();
		result.setNearbyInfoList(Arrays.asList(near, null));
		helper.onNearbyInfoSearched(result, 1000);
		helper.onNearbyInfoSearched(null, 1802);
		// The null entry in the list is skipped. The real entry is sent as
		// longitude##latitude##userId##distance with six decimals. Every search ends with
		// onSearchLocationEnd, even one with a null result. subList skips the three scripts sent
		// above.
		assertEquals(Arrays.asList("mb.GDMapManager.onSearchLocation('121.470000##31.240000##12##153')",
				"mb.GDMapManager.onSearchLocationEnd('')", "mb.GDMapManager.onSearchLocationEnd('')"),
				js().subList(3, 6));
	}
}
