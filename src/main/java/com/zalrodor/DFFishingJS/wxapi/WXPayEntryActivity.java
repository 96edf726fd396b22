/*
 * Receives WeChat SDK callbacks and shows the payment result screen. The activity passes its
 * launch intent to IWXAPI.handleIntent, and the SDK then calls onReq or onResp on it. A pay
 * response fills in the result views, using the fee and product name read from the WxPayManager
 * singleton, and then passes the error code back to that same singleton. onNewIntent runs the same
 * dispatch again when an already running instance is reused.
 */
package com.zalrodor.DFFishingJS.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrodor.DFFishingJS.R;
import com.zalrodor.wechat.WxPayManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	private void showPayResult(int errCode){
		
		TextView textFee = findViewById(R.id.textFee);

		ImageView imageResult = findViewById(R.id.imageResult);
		TextView   textResult = findViewById(R.id.textResult);

		// The fee string is divided by 100 to get yuan, so "1800" becomes 18.0, shown as ￥18.0.
		// parseFloat throws if the stored fee is null or not numeric.
		float totalFee = Float.parseFloat(WxPayManager.getInstance().getFee()) / 100.0f;
		
		textFee.setText("￥" + totalFee);

		// 0 is success, -1 is failure and -2 is user cancel. Any other code leaves the image and
		// text as the layout set them.
		if (errCode == 0) {

			imageResult.setImageResource(R.mipmap.zhifuchenggong);

			textResult.setText(R.string.pay_success);

		} else if (errCode == -1) {

			imageResult.setImageResource(R.mipmap.baocuo);

			textResult.setText(R.string.pay_failed);

		} else if (errCode == -2) {

			imageResult.setImageResource(R.mipmap.baocuo);

			textResult.setText(R.string.pay_cancel);
		}

		TextView textView1 = findViewById(R.id.textView1);
		TextView textView2 = findViewById(R.id.textView2);
		
		textView1.setText(WxPayManager.getInstance().getProductName());
		// Builds a line in the form "<yuan>元=<product>". For example, a fee of "600" and a product
		// "Gold" gives "6.0元=Gold".
		textView2.setText((Float.parseFloat(WxPayManager.getInstance().getFee()) / 100.0f) + "元=" + WxPayManager.getInstance().getProductName() );
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		
		Button btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent in step with the intent that handleIntent
		// just processed.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onResp(BaseResp resp) {

		Log.d("com.zalrodor.DFHandGame.WXPayEntryActivity",
				"onPayFinish, errCode = " + resp.errCode);
		
		// 5: 微信支付结果
		if(resp.getType() == 5){
			
			// The screen is updated before the manager is notified, so it still shows the result
			// if the manager's handling finishes this activity.
			showPayResult(resp.errCode);
			
			WxPayManager.getInstance().onPayResult(resp.errCode);
		}
	}
}
