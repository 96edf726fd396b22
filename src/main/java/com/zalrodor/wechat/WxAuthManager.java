/*
 * Holds one WeChat API handle for login. init must run first to create and register it, and then
 * sendAuthRequest asks WeChat for a code with the snsapi_userinfo scope.
 */
package com.zalrodor.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat login. The answer comes back to WXEntryActivity.
 */
public class WxAuthManager {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	private static WxAuthManager instance;
	private IWXAPI api;

	public static WxAuthManager getInstance() {
		if (instance == null) {
			instance = new WxAuthManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
	}

	public void sendAuthRequest() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		api.sendReq(req);
	}
}
