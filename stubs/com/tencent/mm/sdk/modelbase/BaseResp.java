// Stand-in for the WeChat SDK (sign-in and pay service): WeChat's answer, of the request's type.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
