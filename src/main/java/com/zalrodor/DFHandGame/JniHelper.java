/*
 * Static bridge between the Cocos2d-x JavaScript layer and Android. The JavaScript side calls
 * these methods to read device and app details, open system screens, use the clipboard, share,
 * pay, sign in, play ads, send analytics and drive map location. Almost every method goes through
 * the activity stored by init, so init must run first. UI work is posted with runOnUiThread.
 * Results go back to JavaScript by evaluating script strings on the GL thread through
 * Cocos2dxJavascriptJavaBridge. Payment, sharing, sign-in, ads and maps are handed to manager
 * singletons.
 */
package com.zalrodor.DFHandGame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalrodor.alipay.AlipayHelper;
import com.zalrodor.gdmap.GDMapBridge;
import com.zalrodor.wechat.WxShareManager;
import com.zalrodor.ttad.RewardAdManager;
import com.zalrodor.wechat.WxAuthManager;
import com.zalrodor.wechat.WxPayManager;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JniHelper {
	private static String TAG = "com.zalrodor.game.JniHelper";
	/**
	 * Set by init. Most methods dereference it without a check and throw NullPointerException
	 * before init has run. runNativeCallback and shareCallBack check for null and silently skip
	 * instead.
	 */
	private static Cocos2dxActivity mActivity = null;
	private static String nCallbackName="";//Java回调JS函数名称
	private static String mMWParams = "";
	private static String mAligetLocationToken = "";

	/*========================== 平台功能处理 =======================*/
	public static void init(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	public static void nativeCallback(String msg){

		runNativeCallback(msg);
	}

	/* ==========================拍照图片================================ */
	public static  void pickImage(String name, String callback, int useCamera){
		// Records the callback name and at once sends a fixed message back through
		// runNativeCallback.
		nCallbackName = callback;
		runNativeCallback("Java回调js成功");
	}


	// 使用Runnable更新UI讲回调函数传入
	public static void runNativeCallback(final String msg) {
		// A call made before init is dropped without any error.
		if(mActivity!=null){
			mActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Backslashes are doubled before quotes are escaped, so the message stays one
					// single-quoted JS literal. For example, a\b'c becomes a\\b\'c. Escaping
					// quotes first would double the backslash just added.
					Cocos2dxJavascriptJavaBridge.evalString("mb.platform.fun.jscallback('" + msg.replace("\\", "\\\\").replace("'", "\\'") + "')");
				}
			});
		}
	}



	//*********************************************************************************************//
	//****************************************  获取平台配置参数 **********************************//
	//*********************************************************************************************//


	public static String getPackageName(){
		return getPackageInfo(mActivity).packageName;
	}

	public static String getVersion(){

		return getPackageInfo(mActivity).versionName;
	}

    public static String getSysVersion(){
        return Build.VERSION.RELEASE;
    }

	/**
	 * Returns null when the lookup throws, after printing the stack trace, so callers receive null
	 * on failure.
	 */
	private static PackageInfo getPackageInfo(Context context) {

		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static String getAndroidId() {
		// Also used by getDeviceId and getOAIDSync as a fallback identifier.
		return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 判断当前设备是否为6.0及以上
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private static boolean isMarshmallow() {
		// API 23 introduced runtime permissions. Callers use this check to decide whether
		// checkSelfPermission and requestPermissions apply.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}


    public static String getAppName(){
        try {
			// Any Throwable while reading the manifest label is logged, and the fixed name below
			// is returned instead.
			return String.valueOf(mActivity.getPackageManager().getApplicationLabel(mActivity.getApplicationInfo()));
        }catch (Throwable e){
            Log.i("cocos", "getAppName >> e:" + e.toString());
        }
        return "365竞技捕鱼";
    }

	public static String getChannel(){
		return "zalrodor";
	}

	/*========================== 屏幕方向处理 =======================*/
	public static void interfaceOrientation(final int orientation) {

		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A value of 1 selects portrait. Every other value, including 0, selects
				// landscape.
				mActivity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});

	}

	 /**
	 * 打开系统定位设置
	 */
    public static void openLocation(){
    	mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				//打开系统定位设置
				mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
    }

	/**
	 * 打开已安装应用
	 */
	public static void openApp(final String packName){
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 打开应用
				PackageManager packageManager = mActivity.getPackageManager();
				// Null when the package is not installed or has no launcher activity. In that case
				// nothing is opened.
				Intent intent = packageManager.getLaunchIntentForPackage(packName);
				if (intent != null){
					mActivity.startActivity(intent);
				}
			}
		});
    }

    //打开网页
    public static void openUrl(String url, int num){
		// Unlike its neighbours, this starts the activity on the calling thread rather than
		// posting it to the UI thread.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		mActivity.startActivity(intent);
    }

    /**
	 * 剪贴板复制
	 */
    public static void copyClip(final String str) {
    	mActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Above API 11 the content ClipboardManager is used, and below it the legacy text
				// one. Both store the trimmed string.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) mActivity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("ID", str.trim());
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(str.trim());
				}
			}
		});
	}

    /**
	 * 剪贴板粘贴
	 */
    public static String pasteClip() {
		// Stays "" when the clipboard is empty or its first item has no text form.
		String res = "";
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = clipboard.getPrimaryClip();
			if( clip != null ) {
				// 剪贴板内容可能是带格式的文本，统一转为字符串
				CharSequence text = clip.getItemAt(0).getText();
				if (text != null) {
					res = text.toString();
				}
			}
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);

			// Only the legacy path trims. The newer path returns the text as it is.
			res = clipboard.getText().toString().trim();
		}
		return res;
	}

    public static void destroy(){
    	// Stops the location updates started through getLocation.
    	GDMapBridge.getInstance().stopLocation();
    }

    /**
     * Returns null when the file cannot be opened or decoded. Exceptions are printed, not thrown.
     */
    public static Bitmap getImageFromData(String filePath) {
        Bitmap bitmap = null;

        try{
            File file = new File(filePath);

            FileInputStream fis = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(fis);

            fis.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void  saveImageToPhotosAlbum(String imagePath, int isCapture){

        Bitmap bmp = getImageFromData(imagePath); //位图

        if (bmp != null) {
            // The name comes from the current time in milliseconds, so 1234567890123 gives
            // 1234567890123.jpg.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            // The file is written under DCIM at the root of external storage.
            String strFilePath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+fileName;

            // 在DCIM目录下创建文件，已存在则先删除
            File fileImage = new File(strFilePath);
            // Removes any file already at that path before the new JPEG is written.
            if (fileImage.exists()) {
                fileImage.delete();
            }

            try {
                // 将这个bitmap写入到sd卡
                FileOutputStream out = new FileOutputStream(fileImage);

                // 压缩成功后更新相册
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // The JPEG is written at quality 100. It is flushed and closed before the
                    // media store reads it.
                    out.flush();
                    out.close();

                    // Registers the written file with the media store, using fileName as the
                    // title.
                    MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), fileImage.getAbsolutePath(), fileName, null);
                } else {
                    out.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 注意：此处获取完整的图片路径和名称
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + strFilePath)));
        }

    }

	/*========================== 原生分享处理 =======================*/
	public static void doShareImage(String imagePath, String shareTitle, int isCapture){

		// insertImageToSystem returns "" or null on failure, and the share is then skipped.
		String url = insertImageToSystem(imagePath);
		if (url == null || url.isEmpty()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
		// NEW_TASK lets the chooser start whatever context it is launched from.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(Intent.createChooser(intent, shareTitle));
	}

	/**
	 * 分享回调
	 */
	public static void shareCallBack(final String params){
		if(mActivity!=null){
			mActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Uses the same escaping as runNativeCallback but targets
					// mb.platform.shareCallback.
					Cocos2dxJavascriptJavaBridge.evalString("mb.platform.shareCallback('" + params.replace("\\", "\\\\").replace("'", "\\'") + "')");
				}
			});
		}
	}

	/**
	 * text share to friends
	 * @param msgTitle
	 * @param msgText
	 * @param dialogTitle
	 */
	public static void doShareText(String msgTitle,String msgText,String dialogTitle,int type){
		Intent intent=new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle); // 主题
		intent.putExtra(Intent.EXTRA_TEXT, msgText); // 正文
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Shows the system chooser titled dialogTitle, with the subject and body as plain text.
		mActivity.startActivity(Intent.createChooser(intent, dialogTitle));
	}

	/**
	 * 将图片插入到系统图库
	 */
	private static String insertImageToSystem(String imagePath) {
		String url = "";
		try {
			// Returns the new media store URI as a string, or null. A FileNotFoundException leaves
			// it as "".
			url = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), imagePath, "photo.jpg", "你对图片的描述");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return url;
	}

	//定位处理
	public static boolean isOpenLocation() {
		LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// True when either the GPS or the network provider is enabled.
		if (gps || network) {
			return true;
		}

		return false;

	}

	/**
	 * 有定位权限时开始定位，否则申请权限
	 */
	public static void getLocation() {
		if (isMarshmallow()) {
			// Both fine and coarse permission are needed. If either is missing, permission is
			// requested with request code 100 and this call returns without starting location.
			if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				GDMapBridge.getInstance().startLocation();
			} else {
				mActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
			}
		} else {
			GDMapBridge.getInstance().startLocation();
		}
	}


	/**
	 * 获取用户唯一环境码
	 */
	@TargetApi(Build.VERSION_CODES.M)
    public static String getDeviceId() {
        TelephonyManager telManager = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = "";
		// Below 6.0, or with READ_PHONE_STATE granted, the IMEI is read. Otherwise the permission
		// is requested with code 101 and the fallback below is used.
		if (!isMarshmallow() || mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			deviceId = telManager.getDeviceId();
		} else {
			mActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},101);
		}

        // 有的设备上面imei可能查不到，就用android id代替
        if (deviceId == null || deviceId.length() == 0) {
            // A null or empty IMEI, for example after a denied permission, is replaced by
            // ANDROID_ID.
            deviceId = getAndroidId();
        }

        return deviceId;
    }

	/**
	 * 获取用户唯一环境码并传递给JS
	 */
	public static void getDevicdeIdAsync() {

		// The id is computed on the calling thread, and only the JS call is posted to the GL
		// thread.
		final String deviceid = getDeviceId();
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("mb.platform.setDeviceId('" + deviceid + "')");
			}
		});
	}



	public static void doTDAnalytics(String event, String eventLabel){
		Map<String,Object> kvs = new HashMap<String,Object>();

		// Parses eventLabel as key=value pairs joined by &. For example, "lv=3&mode=" gives
		// {lv:"3", mode:""}, because the -1 limit keeps empty values.
		String[]arr=eventLabel.split("&");

		//创建一个key-value结构的数据
		for(int i=0;i<arr.length;i++){
			String[] itemParams = arr[i].split("=", -1);
			// A segment without = has no index 1 and throws ArrayIndexOutOfBoundsException. A
			// repeated key keeps its last value.
			kvs.put(itemParams[0], itemParams[1]);
		}

		TalkingDataGA.onEvent(event, kvs);
	}

	/* 网络类型判断 */
	public static String getNetworkType() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// Codes returned: "0" for no network or another type, "1" for Wi-Fi, "2" for mobile and
		// "3" for mobile with the access point cmnet.
		if (networkInfo == null)
			return "0";

		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return "1";
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// 获取网络接入点信息
			String strNetworkOperator = networkInfo.getExtraInfo();

			if (strNetworkOperator != null && !strNetworkOperator.isEmpty()){
				// The comparison ignores case, so "CMNET" also yields "3".
				String network = strNetworkOperator.toLowerCase();
				if (network.equals("cmnet"))
					return "3";
				else
					return "2";
			}
			return "2";
		}

		return "0";
	}

	/**
	 * Unlike the rest of the class this is an instance method. It returns true while connected or
	 * connecting.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/** 初始化OAID抓取的方法 */
	public static void getOAID(){

		Log.d("jswrapper", "系统版本：" + Build.VERSION.SDK_INT);
		// Below Android 10 the IMEI is used directly. On 10 and later the work moves to
		// oaidHelper.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

			TelephonyManager telManager = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);

			String imei = null;
			// 对于6.0或更新的设备，需要获取动态权限
			if (!isMarshmallow() || mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				imei = telManager.getDeviceId();
			} else {
				// When the permission has to be requested, imei stays null and setOAID is not
				// called from here.
				mActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},101);
			}

			if (imei != null){
				setOAID(imei);
			}

		} else {
			oaidHelper();
		}
	}

	public static void oaidHelper() {

		// init runs before getDeviceIds. A nonzero code sends the getDeviceId value to JS instead,
		// while code 0 makes no setOAID call here.
		MiitHelper.getInstance().init();

		int code = MiitHelper.getInstance().getDeviceIds(mActivity);

		// 获取失败时使用设备标识代替
		if (code != 0){
			setOAID(getDeviceId());
		}
	}

	/** 同步获取设备标识并传递给JS */
	public static void getOAIDSync() {

		TelephonyManager telManager = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = null;
		// 对于6.0或更新的设备，需要获取动态权限
		if (!isMarshmallow() || mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			imei = telManager.getDeviceId();
		} else {
			imei = getAndroidId();
		}

		if (imei != null){
			setOAID(imei);
		}
	}

	/** 将得到的OAID传递给JS */
	public static void setOAID(String oaid) {

		Log.d("jswrapper", "设置OAID：" + oaid);

		// A null or empty id is replaced with getDeviceId, so JS always receives some value.
		if (oaid == null || oaid.length() == 0){
			oaid = getDeviceId();
		}

		final String id = oaid;
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Delivered through the same JS function that runNativeCallback uses.
				Cocos2dxJavascriptJavaBridge.evalString("mb.platform.fun.jscallback('" + id + "')");
			}
		});
	}



	public static void wxAuthen() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// init with the current activity runs before every auth request.
				WxAuthManager.getInstance().init(mActivity);
				WxAuthManager.getInstance().sendAuthRequest();
			}
		});
	}




	public static void wxPay(final String title, final String fee, final String packageJson) {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {			
				// pay receives the order details and startPay follows it. WXPayEntryActivity later
				// reads the fee and product name from this same singleton.
				WxPayManager.getInstance().pay(mActivity, title, fee, packageJson);
				WxPayManager.getInstance().startPay();
			}
		});
	}



	/**
	 * 微信分享
	 * @param param
	 */
	// type, title, desc, url, imagePath
	public static void doWxShare(final String param) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Expects "type,title,desc,url,imagePath". Missing trailing fields default to 0 or
				// "". For example, "1,Hi,Text" gives type 1, title "Hi", desc "Text", url "" and
				// imagePath "". A comma inside a field shifts the fields after it.
				String[] shareParams = param.split(",");

				int type = 0;

				if(shareParams.length>=1){
					// A non-numeric or empty first field, including an empty param, makes parseInt
					// throw NumberFormatException.
					type =  Integer.parseInt(shareParams[0]);
				}
				String shareTitle = "";
				if(shareParams.length>=2){
					shareTitle =  shareParams[1];
				}
				String shareDesc = "";
				if(shareParams.length>=3){
					shareDesc =  shareParams[2];
				}

				String shareUrl = "";
				if(shareParams.length>=4){
					shareUrl =  shareParams[3];
				}

				String imagePath = "";
				if(shareParams.length>=5){
					imagePath =  shareParams[4];
				}

				// share sets up the content and show displays it, so the order matters.
				WxShareManager.getInstance().share(mActivity, type, shareTitle, shareDesc, shareUrl,imagePath);
				WxShareManager.getInstance().show();
			}
		});
	}



    /**
     * 直接拨打指定号码.
     * @param number 电话号码
     */
    public static void call(final String number) {
		mActivity.runOnUiThread(new Runnable() {
			@SuppressLint("MissingPermission")
			@Override
			public void run() {
				// ACTION_CALL dials at once instead of opening the dialer. Without the permission,
				// code 102 is requested and no call is placed.
				if (!isMarshmallow() || mActivity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + number));
					mActivity.startActivity(intent);
				} else {
					mActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},102);
				}
			}
		});
    }


    /**
     * 震动特定时长
     * @param duration 毫秒
     */
	public static void phoneShock(final int duration) {
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

				// The pattern {0, duration} starts at once and vibrates for duration milliseconds.
				// The -1 repeat index means it plays once.
				v.vibrate(new long[] { 0, duration }, -1);
			}
		});
    }


    /**
     * 退出游戏
     */
	public static void exitGame(){
    	// Ends the process at once without running activity lifecycle callbacks.
    	android.os.Process.killProcess(android.os.Process.myPid());
	}



	///////////////////////////////////////////////////////////
	public static void playRewardVideo(final String requestParams) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RewardAdManager.getInstance().showRewardVideo(mActivity,requestParams);
			}
		});
	}

	public static void preloadRewardVideo ( String appId, String codeId, String extra, String callbackName) {
		// Runs on the calling thread. requestAdNative with the activity precedes loadRewardVideo.
		RewardAdManager.getInstance().requestAdNative(mActivity);
		RewardAdManager.getInstance().loadRewardVideo(appId,codeId,extra,callbackName);
	}

	public static void onPlayVideo(final int playFlag) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The number is sent as a quoted string, so JS receives '1' rather than 1.
				Cocos2dxJavascriptJavaBridge.evalString("mb.TTAdManager.onPlayVideo('" + playFlag + "')");
			}
		});
	}

	//广告回调
	public static void onTTAdCallback(final int code) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
				public void run() {
    			Cocos2dxJavascriptJavaBridge.evalString("mb.TTAdManager.onCallback('" + code + "')");
			}
		});
	}

	//广告数据返回、缓存成功
	public static void onTTAdCashed(final String type) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("mb.TTAdManager.onTTAdCashed('" + type + "')");
			}
		});
	}

	public static boolean isTTAdOpen() {
		// Always true.
		return true;
	}


	//*********************************************************************************************//
	//****************************************TalkingData调用接口**********************************//
	//*********************************************************************************************//

	public static void collectTDinfo(String gameAccountID, String gameAccountName){
		TDGAAccount gameAccount = TDGAAccount.setAccount(gameAccountID);
		gameAccount.setAccountName(gameAccountName);
		// Every account reported here is marked as registered.
		gameAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
	}

	public static void onChargeRequest(String eventLabel){


		Map<String,String> kvs = new HashMap<String,String>();

		// Same key=value&key=value parsing as doTDAnalytics. It needs orderno, title, price,
		// currency, amount and payType, for example
		// "orderno=A1&title=Gold&price=6&currency=CNY&amount=60&payType=wx".
		String[]arr=eventLabel.split("&");

		//创建一个key-value结构的数据
		for(int i=0;i<arr.length;i++){
			String[] itemParams = arr[i].split("=", -1);
			kvs.put(itemParams[0], itemParams[1]);
		}

		// price and amount go through parseDouble. A missing key gives null, which throws
		// NullPointerException, and non-numeric text throws NumberFormatException.
		TDGAVirtualCurrency.onChargeRequest( kvs.get("orderno"), kvs.get("title"), Double.parseDouble(kvs.get("price")), kvs.get("currency"), Double.parseDouble(kvs.get("amount")), kvs.get("payType"));

	}

	public static void onChargeSuccess(String orderId){
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	public static void onPurchase(String itemId, int itemCount, float itemPrice){

		TDGAItem.onPurchase(itemId,itemCount,itemPrice);

	}

	public static void onUse(String itemId, int itemCount){

		TDGAItem.onUse(itemId,itemCount);

	}



	//*********************************************************************************************//
	//****************************************高德地图调用接口**********************************//
	//*********************************************************************************************//

	public static void uploadLocation(int playerId,float lat,float lon){

		// The JS uploadLocation maps to the bridge's uploadNearby. searchLocation below maps to
		// the bridge's uploadLocation.
		GDMapBridge.getInstance().uploadNearby(playerId,lat,lon);

	}

	/**
	 * 清理用户坐标信息
	 */
	public static void clearLocation(int playerId){
		GDMapBridge.getInstance().clearUserInfo(playerId);
	}



	public static void searchLocation(float lat,float lon,int type,int minFishLevel,int range) {

		GDMapBridge.getInstance().uploadLocation(lat,lon,type,minFishLevel,range);
	}

	//先按UTF-8再按GBK重新编码字符串
	public static String checkStr(String str) throws UnsupportedEncodingException {
		String s = null;
		// Each step encodes with a named charset and decodes with the platform default. ASCII text
		// comes through unchanged. Throws UnsupportedEncodingException if a charset is
		// unavailable.
		String s1 = new String(str.getBytes("UTF-8"));
		s = new String(s1.getBytes("UTF-8"));
		s = new String(s.getBytes("GBK"));
		return s;
	}


	public static void aliPay(final String order) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new AlipayHelper is built for each payment, on the UI thread.
				AlipayHelper ali = new AlipayHelper(mActivity);
				ali.pay(order);
			}
		});


	}
}
