/*
 * Loads and shows TTAdSdk rewarded videos for the game and reports their progress to native code
 * through JniHelper. Calls must come in order. init starts the SDK once, then requestAdNative
 * creates the ad loader once, and only after that can loadRewardVideo be used. A loaded ad is kept
 * per type string until showRewardVideo plays and removes it, so each load allows one show.
 * Playback events go back as numeric codes from a listener set on each ad.
 */
package com.zalrodor.ttad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrodor.DFHandGame.JniHelper;

import java.util.HashMap;

public class RewardAdManager {

    /**
     * Guards init so TTAdSdk.init runs once, and lets getAdManager refuse use before the SDK is
     * started.
     */
    private boolean sdkInitialized;

    /**
     * Set together with adNative, so requestAdNative asks for permissions and builds the loader
     * only once.
     */
    private boolean adNativeCreated;
    private TTAdNative adNative;
    /**
     * Holds one ready ad per type; loading the same type again before a show replaces the stored
     * ad.
     */
    private HashMap<String, TTRewardVideoAd> rewardVideoAds = new HashMap<String, TTRewardVideoAd>();

    private static RewardAdManager instance;

    public static  RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }

        return instance;
    }

    private TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(true)
                .appName(JniHelper.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 5, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    private void initSdk(Context cxt) {
        if (!this.sdkInitialized) {
            TTAdSdk.init(cxt, buildConfig());
            this.sdkInitialized = true;
        }
    }

    public void init(Context cxt) {
        this.initSdk(cxt);
    }

    public void loadRewardVideo(final String type, String codeId, String pid, String extra) {
        Log.i("jswrapper.TTAdManager", "观看激励视频type: " + type + "codeId: " + codeId + " pid:" + pid + " extra:" + extra);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setUserID(pid)//用户id
                .setMediaExtra(extra)
                .setOrientation(2)//期望视频的播放方向
                .build();

        // adNative is set only by requestAdNative; calling loadRewardVideo before that has run
        // throws a NullPointerException here.
        this.adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                // Load errors are only logged and are not forwarded to native code.
                Log.e("jswrapper.TTAdManager", "onError: " + code + ", " + s);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("jswrapper.TTAdManager", "onRewardVideoCached");
                // This is the only callback that passes the type, so native code learns which type
                // is ready.
                JniHelper.onTTAdCashed(type);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e("jswrapper.TTAdManager", "onRewardVideoAdLoad");
                // The ad is stored as soon as it loads, so showRewardVideo can find it even before
                // onRewardVideoCached reports it.
                rewardVideoAds.put(type, ttRewardVideoAd);
                // The events below carry only a code, not the type: show -4, bar click -3, close
                // -2, complete 1, video error -1, reward verified 0 or not verified -6, skipped
                // -5.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd show");
                        JniHelper.onTTAdCallback(-4);
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd bar click");
                        JniHelper.onTTAdCallback(-3);
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd close");
                        JniHelper.onTTAdCallback(-2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd complete");
                        JniHelper.onTTAdCallback(1);
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd error");
                        JniHelper.onTTAdCallback(-1);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {//广告奖励验证是否成功
                        Log.i("jswrapper.TTAdManager", "verify:" + rewardVerify + " amount:" + rewardAmount
                                +  " name:" + rewardName);
                        JniHelper.onTTAdCallback(rewardVerify ? 0 : -6);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("jswrapper.TTAdManager", "rewardVideoAd has onSkippedVideo");
                        JniHelper.onTTAdCallback(-5);
                    }
                });

                // Download events from the ad go only to the log.
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {}
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" +",fileName="+fileName+",appName="+appName);
                    }
                });
            }
        });
    }

    public void showRewardVideo(Activity act, String type) {
        //展示广告，并传入广告展示的场景
        TTRewardVideoAd ad = rewardVideoAds.get(type);
        // Stays -1 when no ad of this type is stored, so native code gets -1 and nothing is shown.
        int errCode = -1;

        if(null != ad) {
            ad.showRewardVideoAd(act, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Removed right after it is shown, so it cannot be shown again from here; the next
            // show needs a new loadRewardVideo.
            rewardVideoAds.remove(type);
            errCode = 0;
        }

        JniHelper.onPlayVideo(errCode);
    }
    public TTAdManager getAdManager() {
        if (!sdkInitialized) {
            // Thrown when init has not run, so requestAdNative cannot build a loader from an SDK
            // that has not started.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public void requestAdNative(Context cxt) {
        if (!adNativeCreated) {
            TTAdManager ttAdManager = getAdManager();
            // Asks for the SDK's permissions with the given context before the loader is built.
            ttAdManager.requestPermissionIfNecessary(cxt);

            //create a TTAdNative instance
            adNative = ttAdManager.createAdNative(cxt.getApplicationContext());
            adNativeCreated = true;
        }
    }
}
