/*
 * Links the game's JavaScript layer to the AMap location and nearby-search helpers. init stores
 * the activity and initialises both helpers, and it must run first, because the notify methods and
 * both helpers depend on that activity. Requests go straight to the helper singletons. Their
 * asynchronous results come back through the notify methods, which move to the GL thread and call
 * a matching mb.GDMapManager handler with the result quoted as a JS string.
 */
package com.zalrodor.gdmap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GDMapBridge {
    public static Cocos2dxActivity activity;
    public static GDMapBridge instance;

    public static GDMapBridge getInstance() {
        if (instance == null) {
            instance = new GDMapBridge();
        }

        return instance;
    }

    public void init(Cocos2dxActivity cur) {
        activity = cur;

        LocationHelper.getInstance().init(activity);
        NearbySearchHelper.getInstance().init(activity);
    }

    public void startLocation() {
        LocationHelper.getInstance().startLocation();
    }

    /**
     * Tears down the shared NearbySearch instance; the location client is left as it is.
     */
    public void stopLocation() {
        NearbySearchHelper.getInstance().destroy();
    }

    /**
     * Delegates to NearbySearchHelper.uploadLocation, which runs a nearby search; its results come
     * back through notifySearchLocation and notifySearchEnd.
     */
    public void uploadLocation(float latitude, float longitude, int userId, int searchRadius, int timeRange) {
        NearbySearchHelper.getInstance().uploadLocation(latitude, longitude, userId, searchRadius, timeRange);
    }

    public void clearUserInfo(int userId) {
        NearbySearchHelper.getInstance().clearUserInfo(userId);
    }

    public void uploadNearby(int userId, float latitude, float longitude) {
        NearbySearchHelper.getInstance().uploadNearby(userId, latitude, longitude);
    }

    public void notifyLocation(final String str) {
        // Posting to the GL thread lets the SDK callbacks call this from whatever thread they run
        // on, while evalString runs where the JS engine does.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mb.GDMapManager.onGetLocation('" + escapeJs(str) + "')");
            }
        });
    }

    public void notifyUploadLocation(final String str) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mb.GDMapManager.onUploadLocation('" + escapeJs(str) + "')");
            }
        });
    }

    public void notifySearchLocation(final String str) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mb.GDMapManager.onSearchLocation('" + escapeJs(str) + "')");
            }
        });
    }

    public void notifyClearLocation(final String str) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mb.GDMapManager.onClearLocation('" + escapeJs(str) + "')");
            }
        });
    }

    public void notifySearchEnd() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Sent once after each search, with an empty argument, so the JS side knows its
                // run of onSearchLocation calls is complete.
                Cocos2dxJavascriptJavaBridge.evalString("mb.GDMapManager.onSearchLocationEnd('')");
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String str) {
        if (str == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again. Example: a'b followed by a line break becomes a\'b\n, with \n as two
        // characters.
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
