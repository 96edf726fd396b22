/*
 * Gets one high-accuracy location fix from the AMap location client and sends it to JavaScript as
 * a ##-separated string through GDMapBridge.notifyLocation. init must run before startLocation: it
 * saves the activity, builds the listener and configures the client that startLocation then uses.
 * Each fix is handled on the GL thread.
 */
package com.zalrodor.gdmap;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocationHelper {
    /**
     * Static and set by init; the listener posts each fix to this activity's GL thread.
     */
    private static Cocos2dxActivity activity;
    public static AMapLocationClient locationClient;
    public AMapLocationClientOption clientOption = null;
    public AMapLocationListener locationListener = null;

    private static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new  LocationHelper();
        }

        return instance;
    }

    private void createListener() {
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        double longitude;
                        double latitude;
                        String city;
                        String address;
                        // Sent unchanged when the SDK passes a null location.
                        String ret = "ERROR##ERROR";

                        if (location != null) {
                            if (location.getErrorCode() == 0) {
                                latitude = location.getLatitude(); //纬度
                                longitude =  location.getLongitude(); //经度
                                city = location.getCity();
                                address = location.getDistrict();
                                // Latitude comes first, each number with six decimals, and the
                                // last field is the district. Example: 31.23 and 121.47 give
                                // "31.230000##121.470000##<city>##<district>".
                                ret = String.format("%f##%f##%s##%s", latitude, longitude, city, address);
                            } else {
                                //定位失败,
                                ret = String.format("ERROR##%d##%s", location.getErrorCode(), location.getErrorInfo());
                                Log.e("gdmap","location Error, ErrCode:"
                                        + location.getErrorCode() + ", errInfo:"
                                        + location.getErrorInfo());
                            }
                        }
                        // Every path reaches this line, so the JS side gets one reply per
                        // callback: a fix, "ERROR##code##info" or "ERROR##ERROR".
                        GDMapBridge.getInstance().notifyLocation(ret);
                    }
                });
            }
        };
    }

    public void init(Cocos2dxActivity activity) {
        this.activity = activity;

        // The listener must exist before the lines below hand it to the client.
        this.createListener();

        locationClient = new AMapLocationClient(activity);
        locationClient.setLocationListener(this.locationListener);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client takes one fix per startLocation call, so a fresh position needs another
        // startLocation.
        clientOption.setOnceLocation(true);

        clientOption.setOnceLocationLatest(true);

        locationClient.setLocationOption(clientOption);
    }

    public void startLocation() {
        locationClient.startLocation();
    }
}
