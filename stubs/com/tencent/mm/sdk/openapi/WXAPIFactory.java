// Stand-in for the WeChat SDK (sign-in and pay service). WeChat is not here: sendReq plays its part by
// starting the app's own entry activity with the answer, which handleIntent hands to onResp. The answer
// is -2 (cancelled) unless a test sets another with setAnswer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

public class WXAPIFactory {
    private static final String TYPE = "wx_type";
    private static final String ERR_CODE = "wx_errCode";
    private static final String CODE = "wx_code";
    private static int answer = -2;

    public static void setAnswer(int errCode) {
        answer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true here; nothing is registered with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String entry = req.getType() == PayReq.TYPE ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent intent = new Intent().setClassName(context, context.getPackageName() + entry)
                        .putExtra(TYPE, req.getType()).putExtra(ERR_CODE, answer)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (answer == 0 && req.getType() == SendAuth.TYPE) {
                    intent.putExtra(CODE, UUID.randomUUID().toString().replace("-", ""));
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Reads only the extras sendReq sets here, unlike the SDK, which reads what WeChat
                // sends.
                int type = intent.getIntExtra(TYPE, 0);
                if (type == 0) {
                    return false;
                }
                BaseResp resp = new BaseResp(type);
                if (type == SendAuth.TYPE) {
                    resp = new SendAuth.Resp();
                    ((SendAuth.Resp) resp).code = intent.getStringExtra(CODE);
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, -2);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
