/*
 * Application class that starts SDKs once per process before any activity runs. MultiDex is
 * installed while the base context is attached. onCreate then starts JLibrary, TalkingData with
 * the channel that JniHelper.getChannel returns, and the reward ad manager, in that order.
 */
package com.zalrodor.DFHandGame;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bun.miitmdid.core.JLibrary;
import com.zalrodor.ttad.RewardAdManager;
import com.tendcloud.tenddata.TalkingDataGA;

public class MainApp extends MultiDexApplication {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);	    
	    // Done in attachBaseContext so the secondary dex files are loaded before onCreate touches
	    // SDK classes.
	    MultiDex.install(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs first in onCreate, before the analytics and ad setup.
		JLibrary.InitEntry(this);
		//TalkingData 统计平台
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "zalrodor");

		//穿山甲广告sdk
		RewardAdManager.getInstance().init(this);

	}

}
