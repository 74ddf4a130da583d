/*
 * Observer for a session-report upload. Success deletes the uploaded sessions' local rows, and
 * either outcome clears the remote-task-started flag; failure also cancels the scheduled remote
 * task.
 */
package com.obvivex.analyticssdk.common;

import android.util.Log;

import com.obvivex.analyticssdk.collect.CollectManager;
import com.obvivex.analyticssdk.collect.SdkPacket;
import com.obvivex.analyticssdk.collect.SessionRecord;
import com.obvivex.analyticssdk.network.ActionObserver;
import com.obvivex.analyticssdk.network.BaseAction;
import com.obvivex.analyticssdk.collect.Marshallable;

import java.util.Iterator;
import java.util.List;

public class SessionReportCallback extends ActionObserver {
    public final SdkCore sdk;
    /**
     * Raw list whose elements must be SdkPacket.PackItem; anything else fails the cast in
     * onSuccess.
     */
    public final List sessions;

    public SessionReportCallback(SdkCore sdk,BaseAction action, List sessions) {
        super(action);
        this.sdk = sdk;
        this.sessions = sessions;
    }

    @Override
    public void onError(int errorCode, String msg) {
        Log.i("AnalyticsSdk", "report sessions failure, cancel remote task");
        CollectManager.cancelTask();
        SdkCore.setRemoteTaskStarted(this.sdk,false);
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("AnalyticsSdk", "report sessions success");
        for (Iterator<SdkPacket.PackItem> iterator = this.sessions.iterator(); iterator.hasNext(); ) {
            Marshallable item = iterator.next().item;
            if (item instanceof SessionRecord) {
                SessionRecord sessin = (SessionRecord) item;
                // The row of the session still held by SdkCore is kept. For example, with current
                // id A and uploaded sessions A and B, only B's row is deleted, while the events
                // and records of both are removed.
                if (SdkCore.getSessionInfo(sdk) == null || !SdkCore.getSessionInfo(this.sdk).sessionId.equals(sessin.sessionId)) {
                    CollectManager.deleteRecords(0, String.valueOf(sessin.rowId));
                }
                CollectManager.deleteRecords(1, sessin.eventIds);
                CollectManager.deleteRecords(2, sessin.recordIds);
            }
        }
        SdkCore.setRemoteTaskStarted(this.sdk,false);
        // When a reschedule was requested, the running task is replaced by a freshly scheduled one
        // after the flag is cleared.
        if (SdkCore.isRescheduleRequired(this.sdk)) {
            CollectManager.cancelTask();
            CollectManager.scheduleRemote();
        }
    }
}
