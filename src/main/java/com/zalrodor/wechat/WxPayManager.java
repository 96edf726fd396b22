/*
 * Prepares and sends a WeChat pay request built from a server-made JSON package, and keeps the
 * title and fee for the result screen. pay parses the package, makes an API handle registered
 * under the package's own appid, and stores the request. startPay then sends that request, and
 * does nothing when the last package failed to parse. onPayResult turns WeChat's error code into
 * the word sent to JS.
 */
package com.zalrodor.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrodor.DFHandGame.JniHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay. WeChat answers through WXPayEntryActivity, which shows the fee and product name kept here.
 */
public class WxPayManager {
	private static WxPayManager instance;
	private IWXAPI api;
	private PayReq req;
	private String productName = "";
	private String fee = "0";

	public static WxPayManager getInstance() {
		if (instance == null) {
			instance = new WxPayManager();
		}
		return instance;
	}

	// fee is in fen
	public void pay(Activity activity, String title, String fee, String packageJson) {
		this.productName = title;
		this.fee = fee;
		// The request is cleared first, so a package that fails to parse leaves startPay nothing
		// to send rather than an earlier pay's request.
		req = null;
		try {
			JSONObject json = new JSONObject(packageJson);
			PayReq payReq = new PayReq();
			payReq.appId = json.getString("appid");
			payReq.partnerId = json.getString("partnerid");
			payReq.prepayId = json.getString("prepayid");
			payReq.packageValue = json.getString("package");
			payReq.nonceStr = json.getString("noncestr");
			payReq.timeStamp = json.getString("timestamp");
			payReq.sign = json.getString("sign");
			api = WXAPIFactory.createWXAPI(activity, payReq.appId);
			api.registerApp(payReq.appId);
			req = payReq;
		} catch (JSONException e) {
			// A missing key or bad JSON ends here, but the title and fee have already been
			// replaced.
			JniHelper.runNativeCallback("failed");
		}
	}

	public void startPay() {
		if (req != null) {
			api.sendReq(req);
		}
	}

	public String getFee() {
		return fee;
	}

	public String getProductName() {
		return productName;
	}

	public void onPayResult(int errCode) {
		if (errCode == 0) {
			JniHelper.runNativeCallback("success");
		} else if (errCode == -2) {
			JniHelper.runNativeCallback("cancel");
		} else {
			JniHelper.runNativeCallback("failed");
		}
	}
}
