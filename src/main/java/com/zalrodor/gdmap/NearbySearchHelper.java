/*
 * Wraps AMap's NearbySearch to upload a user's position, clear it, and search for users around a
 * point, with this object as the SDK listener for all three. init must run first: it stores the
 * activity that every request uses to fetch the shared NearbySearch, and it registers this
 * listener. Each request method returns at once. The SDK later calls back here, and each callback
 * turns the outcome into a string for the matching GDMapBridge notify method.
 */
package com.zalrodor.gdmap;

import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NearbySearchHelper implements NearbySearch.NearbyListener {
    /**
     * Static and set only by init; every request fetches the NearbySearch through it.
     */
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
        NearbySearch.getInstance(activity);
        NearbySearch.getInstance(activity).addNearbyListener(this);
    }

    public void destroy() {
        NearbySearch.destroy();
    }

    public void uploadLocation(float latitude, float longitude, int userId, int searchRadius, int timeRange) {
        // Runs a search, not an upload: results arrive in onNearbyInfoSearched as one
        // notifySearchLocation per user, then notifySearchEnd.
        NearbySearch mSearchManager = NearbySearch.getInstance(activity);

        NearbySearch.NearbyQuery query = new NearbySearch.NearbyQuery();
        // LatLonPoint takes latitude first; the float arguments widen to double.
        LatLonPoint point = new LatLonPoint(latitude,longitude);
        query.setCenterPoint(point);
        // A zero or negative radius or time range is not applied, so the query keeps its own
        // defaults.
        if (searchRadius > 0) {
            query.setRadius(searchRadius);
        }
        if (timeRange > 0) {
            query.setTimeRange(timeRange);
        }
        mSearchManager.searchNearbyInfoAsyn(query);
    }

    public void clearUserInfo(int userId) {
        NearbySearch mSearchManager = NearbySearch.getInstance(activity);
        // clearUserInfoAsyn takes no argument and acts on the user id set just before it. Its
        // outcome arrives in onUserInfoCleared.
        mSearchManager.setUserID(String.valueOf(userId));
        mSearchManager.clearUserInfoAsyn();
    }

    public void uploadNearby(int userId, float latitude, float longitude) {
        NearbySearch mSearchManager = NearbySearch.getInstance(activity);
        UploadInfo query = new UploadInfo();
        LatLonPoint point = new LatLonPoint(latitude,longitude);
        query.setPoint(point);
        // The id is sent as its decimal string, so 42 becomes "42". The outcome arrives in
        // onNearbyInfoUploaded.
        query.setUserID(String.valueOf(userId));
        mSearchManager.uploadNearbyInfoAsyn(query);
    }

    // Nearby callback: upload finished
    @Override
    public void onNearbyInfoUploaded(int i) {
        String ret;

        Log.e("cocos", "onNearbyInfoUploaded ret: " + i);
        // Only the SDK's success code maps to "SUCCESS". Any other code is logged above and
        // becomes "ERROR", so the JS side never sees the code itself.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            ret = "SUCCESS";
        } else {
            ret = "ERROR";
        }

        GDMapBridge.getInstance().notifyUploadLocation(ret);
    }

    // Nearby callback: user info cleared
    @Override
    public void onUserInfoCleared(int i) {
        String ret;

        Log.e("cocos", "onUserInfoCleared ret: " + i);
        // Uses the same mapping as onNearbyInfoUploaded: only the success code gives "SUCCESS".
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            ret = "SUCCESS";
        } else {
            ret = "ERROR";
        }

        GDMapBridge.getInstance().notifyClearLocation(ret);
    }

    // Nearby callback: search results
    @Override
    public void onNearbyInfoSearched(NearbySearchResult searchResult, int i) {
        // A failed search may come with a null searchResult; the status code i is not checked.
        // Each non-null entry is sent as its own notification, and notifySearchEnd follows once,
        // even for an empty list or a failed search.
        List<NearbyInfo> list = searchResult != null ? searchResult.getNearbyInfoList() : new ArrayList<NearbyInfo>();
        for (int j = 0; j < list.size(); j++) {
            NearbyInfo nearbyInfo = list.get(j);
            if (nearbyInfo != null) {
                LatLonPoint point = nearbyInfo.getPoint();

                String ret;
                String userId;
                double longitude;
                double latitude;
                double distance;

                userId = nearbyInfo.getUserID();
                longitude = point.getLongitude();
                latitude = point.getLatitude();
                // %.0f rounds the distance to a whole number, so 152.6 gives 153.
                distance = nearbyInfo.getDistance();
                // Longitude comes first here, unlike LocationHelper's result. Distance is in whole
                // metres. Example: "121.470000##31.230000##42##153".
                ret = String.format("%f##%f##%s##%.0f", longitude, latitude, userId, distance);

                GDMapBridge.getInstance().notifySearchLocation(ret);
            }
        }

        GDMapBridge.getInstance().notifySearchEnd();
    }
}
