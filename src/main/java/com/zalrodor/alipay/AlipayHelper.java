/*
 * Runs an Alipay payment off the main thread and reports a one-word outcome to native code. pay
 * starts a new thread that blocks in PayTask.payV2, then posts the result map to the handler. The
 * handler maps its status to "success", "failed" or "paying" and calls
 * JniHelper.runNativeCallback.
 */
package com.zalrodor.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zalrodor.DFHandGame.JniHelper;

import java.util.Map;

public class AlipayHelper {
    private Activity activity = null;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderInfo) {
        Runnable payRun = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRun);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = result.getResultStatus();

                    // Any status other than 9000 or 8000, including a missing one, ends as
                    // "failed".
                    String resMsg = "failed";
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resMsg = "success";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        resMsg = "paying";
                    }

                    JniHelper.runNativeCallback(resMsg);
                    break;
                }
            }
        }
    };
}
