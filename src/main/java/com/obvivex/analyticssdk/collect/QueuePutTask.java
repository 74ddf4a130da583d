/*
 * Puts one record into CollectManager's queue, blocking this executor thread while the queue is
 * full; it does nothing if the queue was never created.
 */
package com.obvivex.analyticssdk.collect;

public final class QueuePutTask implements Runnable {
    public final Marshallable info;

    public QueuePutTask(Marshallable info) {
        this.info = info;
    }

    @Override
    public void run() {
        try {
            if (CollectManager.getQueue() == null) {
                return;
            }
            CollectManager.getQueue().put(info);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
