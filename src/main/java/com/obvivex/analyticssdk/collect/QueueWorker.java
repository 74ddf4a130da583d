/*
 * Moves records from CollectManager's queue into the database in a loop. Each taken item is
 * inserted, and a successful insert calls scheduleRemote. A failed insert puts the item back on
 * the queue and then pauses for one second. The worker returns once the helper has been released
 * to null, while an interrupt is logged and the outer loop resumes taking items.
 */
package com.obvivex.analyticssdk.collect;

import android.util.Log;


public final class QueueWorker implements Runnable {
    @Override
    public void run() {
        // 被中断后继续处理队列
        while (true) {
            try {
                while (true) {
                    Marshallable info = (Marshallable) CollectManager.getQueue().take();
                    if (CollectManager.getDbHelper() == null) {
                        return;
                    }
                    if (CollectManager.getDbHelper().insertInfo(info) != -1) {
                        // 信息保存成功
                        if (CollectManager.isDebug()) {
                            Log.d("AnalyticsSdk", "add packable info to db success " + CollectManager.getDbHelper().getTableName(info));
                        }

                        // 远程同步发送传输数据
                        CollectManager.scheduleRemote();
                        continue;
                    }
                    // 数据库操作失败,返回队列中并阻塞
                    CollectManager.getQueue().put(info);
                    Thread.sleep(1000L);
                }

            } catch (InterruptedException e) {
                if (CollectManager.isDebug()) {
                    Log.e("AnalyticsSdk", new StringBuilder("local runnable thread interrupted:").append(e.getMessage()).toString());
                }
            }
        }
    }
}
