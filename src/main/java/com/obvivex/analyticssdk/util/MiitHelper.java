/*
 * Fetches the device OAID, VAID and AAID through the mdid SDK and hands them to an IdCallback.
 * getDeviceIds starts the SDK with this object as listener; the SDK then calls OnSupport, which
 * reads the three ids and forwards them. When the start call returns one of the failure codes that
 * the method logs, the callback instead gets three empty strings at once.
 */
package com.obvivex.analyticssdk.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * 此类定义了两种用以获取设备OAID等信息的方式（直接初始化sdk或initWithMdidHelper）
 */
public class MiitHelper implements IIdentifierListener {
    public static final String TAG = MiitHelper.class.getSimpleName();

    public interface IdCallback {
        void onIdsReceived(String oaid, String vaid, String aaid);
    }

    public IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    private int initWithMdidHelper(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initWithMdidSdk(Context context) {
        return new MdidSdk().InitSdk(context, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }
        Log.d(TAG, "isSupport = " + isSupport);
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        // The ids are read before shutDown is called on the supplier.
        _supplier.shutDown();
        if (callback != null) {
            callback.onIdsReceived(oaid, vaid, aaid);
        }
    }

    public void getDeviceIds(Context context) {
        long begin_time = System.currentTimeMillis();
        // Time is measured around the init call only; the result code selects one of the branches
        // below.
        int error_code = initWithMdidHelper(context);
        long after_time = System.currentTimeMillis();
        long cost_time = (after_time - begin_time);
        if (error_code == 1008612) {
            Log.e(TAG, "不支持的设备");
            if (callback != null) {
                callback.onIdsReceived("", "", "");
            }
        } else if (error_code == 1008613) {
            Log.e(TAG, "加载配置文件出错");
            if (callback != null) {
                callback.onIdsReceived("", "", "");
            }
        } else if (error_code == 1008611) {
            Log.e(TAG, "不支持的设备厂商");
            if (callback != null) {
                callback.onIdsReceived("", "", "");
            }
        } else if (error_code == 1008614) {
            // This code, logged as asynchronous, sends no empty ids: the result is left to
            // OnSupport, which the log notes may run on a worker thread.
            Log.e(TAG, "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (error_code == 1008615) {
            Log.e(TAG, "反射调用出错");
            if (callback != null) {
                callback.onIdsReceived("", "", "");
            }
        }

        Log.d(MiitHelper.class.getSimpleName(), "consume time:" + cost_time + "ms");
        Log.d(MiitHelper.class.getSimpleName(), "return value: " + error_code);

    }

}
