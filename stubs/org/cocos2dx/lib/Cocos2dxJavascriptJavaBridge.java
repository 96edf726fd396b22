// Stand-in for the Cocos2d-x JS bridge: with no JS engine here, each script is written to the log under tag "JS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JS";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
