/*
 * Observer for an exception-report upload: on success it deletes the uploaded crash records from
 * local storage, and on failure it only logs, so those records stay stored.
 */
package com.obvivex.analyticssdk.common;

import android.util.Log;

import com.obvivex.analyticssdk.collect.ByteRecord;
import com.obvivex.analyticssdk.collect.CollectManager;
import com.obvivex.analyticssdk.collect.Marshallable;
import com.obvivex.analyticssdk.collect.SdkPacket;
import com.obvivex.analyticssdk.network.ActionObserver;
import com.obvivex.analyticssdk.network.BaseAction;

import java.util.Iterator;

public class ExceptionReportCallback extends ActionObserver {
    public final SdkCore sdk;
    public final SdkPacket  session;

    public ExceptionReportCallback(SdkCore sdk,BaseAction action,SdkPacket session) {
        super(action);
        this.sdk = sdk;
        this.session = session;
    }

    @Override
    public void onError(int errorCode, String msg)  {
        Log.i("AnalyticsSdk", "report exceptions failure");
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("AnalyticsSdk", "report exceptions success");
        // Walks the packet that this observer was built with; only ByteRecord items are deleted,
        // by their rowId under category 3, and other item types are skipped.
        for (Iterator<SdkPacket.PackItem> iterator = this.session.getItems().iterator(); iterator.hasNext(); ) {
            Marshallable item = iterator.next().item;
            if (item instanceof ByteRecord) {
                ByteRecord exception = (ByteRecord) item;
                CollectManager.deleteRecords(3, String.valueOf(exception.rowId));
            }
        }
    }
}
