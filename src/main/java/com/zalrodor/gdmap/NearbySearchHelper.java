package com.zalrodor.gdmap;

import android.util.Log;

import com.amap.api.b.h.d;
import com.amap.api.b.h.e;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Singleton. init must run before any other method, since each one passes the static activity.
 */
public class NearbySearchHelper implements com.amap.api.b.h.b.a {
    private static Cocos2dxActivity activity;
    public static NearbySearchHelper instance;

    public static NearbySearchHelper getInstance() {
        if (instance == null) {
            instance = new NearbySearchHelper();
        }

        return instance;
    }

    public void init(Cocos2dxActivity cur) {
        activity = cur;
        com.amap.api.b.h.b.a(activity);
        com.amap.api.b.h.b.a(activity).a(this);
    }

    public void destroy() {
        com.amap.api.b.h.b.b();
    }

    public void uploadLocation(float latitude, float longitude, int userId, int searchRadius, int maxResult) {
        com.amap.api.b.h.b mSearchManager = com.amap.api.b.h.b.a(activity);

        com.amap.api.b.h.b.b_2 query = new com.amap.api.b.h.b.b_2();
        com.amap.api.b.c.b point = new com.amap.api.b.c.b(latitude,longitude);
        query.a(point);
        // A zero or negative radius or count is not applied, so the query keeps its own defaults.
        if (searchRadius > 0) {
            query.a(searchRadius);
        }
        if (maxResult > 0) {
            query.b(maxResult);
        }
        mSearchManager.a(query);
    }

    public void clearUserInfo(int userId) {
        com.amap.api.b.h.b mSearchManager = com.amap.api.b.h.b.a(activity);
        // userId is sent as its decimal string, so 42 becomes "42". uploadNearby uses the same
        // form.
        mSearchManager.a(String.valueOf(userId));
        mSearchManager.a();
    }

    public void uploadNearby(int userId, float latitude, float longitude) {
        com.amap.api.b.h.b mSearchManager = com.amap.api.b.h.b.a(activity);
        e query = new e();
        com.amap.api.b.c.b point = new com.amap.api.b.c.b(latitude,longitude);
        query.a(point);
        query.a(String.valueOf(userId));
        mSearchManager.a(query);
    }

    // Nearby callback: upload finished
    @Override
    public void b(int i) {
        String ret;

        Log.e("cocos", "onNearbyInfoUploaded ret: " + i);
        // Only 1000 counts as success; any other code reaches JS as "ERROR".
        if (i == 1000) {
            ret = "SUCCESS";
        } else {
            ret = "ERROR";
        }

        GDMapBridge.getInstance().notifyUploadLocation(ret);
    }

    // Nearby callback: user info cleared
    @Override
    public void a(int i) {
        String ret;

        Log.e("cocos", "onUserInfoCleared ret: " + i);
        // Only 1000 counts as success; any other code reaches JS as "ERROR".
        if (i == 1000) {
            ret = "SUCCESS";
        } else {
            ret = "ERROR";
        }

        GDMapBridge.getInstance().notifyClearLocation(ret);
    }

    // Nearby callback: search results
    @Override
    public void a(d searchResult, int i) {
        // A failed search may come with a null searchResult; the status code i is not checked.
        // Each non-null entry is sent as its own notification, and notifySearchEnd follows once,
        // even for an empty list or a failed search.
        List<com.amap.api.b.h.a> list = searchResult != null ? searchResult.a() : new ArrayList<com.amap.api.b.h.a>();
        for (int j = 0; j < list.size(); j++) {
            com.amap.api.b.h.a nearbyInfo = list.get(j);
            if (nearbyInfo != null) {
                com.amap.api.b.c.b point = nearbyInfo.b();

                String ret;
                String userId;
                double longitude;
                double latitude;
                double distance;

                userId = nearbyInfo.a();
                longitude = point.b();
                latitude = point.a();
                distance = nearbyInfo.c();
                // Longitude comes first here, unlike LocationHelper's result. Distance is rounded
                // to a whole number, so 152.6 gives "153". Example:
                // "121.470000##31.230000##42##153".
                ret = String.format("%f##%f##%s##%.0f", longitude, latitude, userId, distance);

                GDMapBridge.getInstance().notifySearchLocation(ret);
            }
        }

        GDMapBridge.getInstance().notifySearchEnd();
    }
}
