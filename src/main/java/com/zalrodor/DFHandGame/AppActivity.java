/*
 * This is the game's Cocos2d-x activity: once the engine's activity is created, it hands itself to
 * JniHelper and to the map bridge, which later calls from the game rely on.
 */
package com.zalrodor.DFHandGame;

import android.os.Bundle;

import com.zalrodor.gdmap.GDMapBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniHelper.init(this);
		GDMapBridge.getInstance().init(this);
	}
}
