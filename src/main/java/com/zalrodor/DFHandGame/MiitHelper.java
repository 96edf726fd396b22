/*
 * Requests the device's OAID from the MdidSdk identifier SDK and hands it to native code through
 * JniHelper.setOAID. A caller gets the single instance and calls init to install the forwarding
 * listener. It then calls getDeviceIds to start the request. The SDK answers by calling OnSupport
 * on this same object, which reads the id, shuts the supplier down and passes the id on. If init
 * has not run by then, OnSupport still reads the id but forwards it nowhere.
 */
package com.zalrodor.DFHandGame;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    private static MiitHelper _instance;
    /**
     * Set only by init. OnSupport forwards the id through it only when it is non-null.
     */
    private AppIdsUpdater _listener;

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }
    private int DirectCall(Context context) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(context, this);
    }
    private class OAIDHelper implements AppIdsUpdater {
        @Override
        public void OnIdsAvalid(String oaid) {
            JniHelper.setOAID(oaid);
        }
    }
    public static MiitHelper getInstance() {
        if (_instance == null) {
            _instance = new MiitHelper();
        }

        return _instance;
    }

    public int getDeviceIds(Context cxt) {
        // Passes this object as the SDK's listener, so the id comes back through OnSupport, not
        // through this return value.
        int errCode = CallFromReflect(cxt);
        // The code whose log says the result arrives asynchronously in the callback, possibly on a
        // worker thread, is the normal path and is reported to the caller as 0. Every other code,
        // including ones not listed here, is logged and returned unchanged.
        if (errCode == 1008614) {
            Log.d("jswrapper", "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            errCode = 0;
        } else if (errCode == 1008612) {
            Log.d("jswrapper", "不支持的设备");
        } else if (errCode == 1008611) {
            Log.d("jswrapper", "不支持的设备厂商");
        } else if (errCode == 1008613) {
            Log.d("jswrapper", "加载配置文件出错");
        } else if (errCode == 1008615) {
            Log.d("jswrapper", "反射调用出错");
        }

        Log.d("jswrapper", "return value: " + String.valueOf(errCode));
        return errCode;
    }

    public void init() {
        _listener = new OAIDHelper();
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        // The supplier is shut down only after its id has been read out.
        idSupplier.shutDown();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }
}
