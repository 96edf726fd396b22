/*
 * Shares to WeChat in two calls: share creates and registers an API handle and stores the content,
 * and show builds the message from what was stored and sends it. show needs share to have run
 * first, because only share sets the api. Each share overwrites everything stored by the previous
 * one.
 */
package com.zalrodor.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat share: a web page when a url is given, else an image, to the chat (type 0) or the moments (type 1).
 * The answer comes back to WXEntryActivity.
 */
public class WxShareManager {
	private static WxShareManager instance;
	private IWXAPI api;
	private int type;
	private String title;
	private String desc;
	private String url;
	private String imagePath;

	public static WxShareManager getInstance() {
		if (instance == null) {
			instance = new WxShareManager();
		}
		return instance;
	}

	public void share(Activity activity, int type, String title, String desc, String url, String imagePath) {
		api = WXAPIFactory.createWXAPI(activity, WxAuthManager.APP_ID);
		api.registerApp(WxAuthManager.APP_ID);
		this.type = type;
		this.title = title;
		this.desc = desc;
		this.url = url;
		this.imagePath = imagePath;
	}

	public void show() {
		WXMediaMessage msg;
		// A null or empty url picks the image share, using imagePath as the file.
		if (!TextUtils.isEmpty(url)) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			msg = new WXMediaMessage(webpage);
		} else {
			WXImageObject image = new WXImageObject();
			image.imagePath = imagePath;
			msg = new WXMediaMessage(image);
		}
		// The title and description are set the same way for both kinds of message.
		msg.title = title;
		msg.description = desc;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Any type other than 1, not only 0, goes to the chat.
		req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
