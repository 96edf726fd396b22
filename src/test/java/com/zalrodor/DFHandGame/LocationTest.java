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

import com.zalrodor.gdmap.NearbySearchHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationTest extends AppTestBase {

	private LocationManager gpsOn() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return manager;
	}

	/** Moves the clock on in 100 ms steps until JS hears something, giving the GPS fix every second when one is given. */
	private static List<String> runClock(LocationManager manager, Location fix) throws InterruptedException {
		for (int step = 0; step < 150 && js().isEmpty(); step++) {
			if (fix != null && step % 10 == 0) {
				fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				shadowOf(manager).simulateLocation(fix);
			}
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
		assertTrue(answer, answer.matches("mb\\.GDMapManager\\.onGetLocation\\('31\\.2\\d+##121\\.4\\d+##.*'\\)"));
	}

	@Test
	public void getLocationWithoutFixAnswersError() throws Exception {
		LocationManager manager = gpsOn();
		JniHelper.getLocation();
		String answer = runClock(manager, null).get(0);
		assertTrue(answer, answer.startsWith("mb.GDMapManager.onGetLocation('ERROR##13##"));
	}

	@Test
	public void getLocationWithoutPermissionAsksForIt() throws Exception {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(JniHelper.isOpenLocation());
		JniHelper.getLocation();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertTrue(runClock(manager, null).isEmpty());
	}

	private static List<String> userIdsFound() {
		List<String> ids = new ArrayList<>();
		for (String script : js()) {
			if (script.startsWith("mb.GDMapManager.onSearchLocation(")) {
				ids.add(script.split("##")[2]);
			}
		}
		return ids;
	}

	@Test
	public void nearbyPlayersUploadSearchClearAndDestroy() {
		JniHelper.uploadLocation(11, 31.23f, 121.47f);
		JniHelper.uploadLocation(12, 31.231f, 121.47f);
		JniHelper.uploadLocation(13, 31.30f, 121.47f);
		JniHelper.uploadLocation(12, 31.24f, 121.47f);
		assertEquals(Arrays.asList("mb.GDMapManager.onUploadLocation('SUCCESS')"), js().subList(3, 4));

		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 10);
		assertEquals(Arrays.asList("12", "11"), userIdsFound());
		assertEquals("mb.GDMapManager.onSearchLocationEnd('')", lastJs());
		String nearest = js().get(4);
		assertTrue(nearest, nearest.endsWith("##12##11')"));

		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 1);
		assertEquals(Arrays.asList("12", "11", "12"), userIdsFound());

		JniHelper.clearLocation(12);
		assertEquals("mb.GDMapManager.onClearLocation('SUCCESS')", lastJs());
		JniHelper.clearLocation(99);
		assertEquals("mb.GDMapManager.onClearLocation('ERROR')", lastJs());
		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 10);
		assertEquals(Arrays.asList("12", "11", "12", "11"), userIdsFound());
		NearbySearchHelper.getInstance().a(null, 1001); // a failed search, as the SDK reports it
		assertEquals("mb.GDMapManager.onSearchLocationEnd('')", lastJs());

		JniHelper.destroy();
		int heard = js().size();
		JniHelper.searchLocation(31.2401f, 121.47f, 0, 5000, 10);
		assertEquals(heard, js().size());
	}
}
