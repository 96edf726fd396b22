/*
 * Receives WeChat's answers to login and share requests and passes them to the game through
 * JniHelper, without showing a screen. WeChat starts it with the answer in its intent,
 * handleIntent routes that answer to onResp, and onResp picks the callback by response type.
 */
package com.zalrodor.DFFishingJS.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalrodor.DFHandGame.JniHelper;
import com.zalrodor.wechat.WxAuthManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, WxAuthManager.APP_ID);
		api.handleIntent(getIntent(), this);
		// Finishing right after the intent is handed on keeps this empty screen from staying open
		// over the game.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 1: 微信登录结果，其余为分享结果
		if (resp.getType() == SendAuth.TYPE) {
			// A login that fails or is cancelled sends the word failed in place of an auth code.
			JniHelper.runNativeCallback(resp.errCode == 0 ? ((SendAuth.Resp) resp).code : "failed");
		} else {
			// Share results go to a separate callback as the plain error code, so -2 is sent as
			// "-2".
			JniHelper.shareCallBack(String.valueOf(resp.errCode));
		}
	}
}
