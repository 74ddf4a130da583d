/*
 * Coordinates collection through static state. submitInfo hands records to a five-thread executor,
 * which puts them on a bounded in-memory queue. A QueueWorker thread started by start2 drains that
 * queue into CollectDbHelper, and each successful insert calls scheduleRemote, so a Timer runs the
 * registered callback every minute. buildSessionPack and buildExceptionPack read stored rows into
 * size-limited SdkPacket objects, and deleteRecords drops rows by key. init must run before
 * submitInfo, saveInfo or the pack builders, and release clears the timer and helper so a later
 * init builds them again.
 */
package com.obvivex.analyticssdk.collect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.analyticssdk.common.AppInfo;
import com.obvivex.analyticssdk.common.DebugConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 处理信息保存调度的工具类
 */
public class CollectManager {

    public static final String TAG = "AnalyticsSdk";

    // 一次打包的数据大小上限，用于网络传输，单位字节
    public static final int MAX_PACK_SIZE = 18 * 1024;

    public static ArrayBlockingQueue<Marshallable> queue; // 内存数据先插入到队列中
    public static Timer timer; // 定时远程
    public static TimerTask timerTask;
    public static boolean scheduled; // 在队列中增加了数据用于远程同步传输，就启动远程标记，默认为false，即未开始远程调度
    public static ExecutorService executor; // 异步队列添加数据的线程

    public static CollectDbHelper dbHelper;

    public static boolean debug;
    public static Runnable callback;

    public static Runnable queueWorker = new QueueWorker();

    /**
     * 初始化
     */
    public static void init(Context context) {
        // A helper with a null context is closed, and a new one is fetched once a non-null context
        // is available.
        if (dbHelper != null && dbHelper.getContext() == null && context != null) {
            dbHelper.close();
            dbHelper = CollectDbHelper.getInstance(context);
        }
        debug = DebugConfig.isEnabled();
        if (dbHelper == null) {
            dbHelper = CollectDbHelper.getInstance(context);
            // This runs only when the helper is created here, so after release the next init
            // cleans up empty sessions again.
            dbHelper.deleteDuplicates(); // 删除没有活动和事件的会话
        }
        if (queue == null) {
            // Capacity is 1000; once full, put blocks the executor thread running QueuePutTask.
            queue = new ArrayBlockingQueue<Marshallable>(1000);
        }
        if (timer == null) {
            // A cancelled Timer cannot schedule new tasks, so release sets this to null and init
            // makes a fresh one.
            timer = new Timer();
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
    }

    /**
     * 信息保存到本地数据库中
     */
    public static void saveInfo(Marshallable info) {
        // 不在队列中时直接更新数据库中的记录
        if (queue.contains(info)) {
            // A record still in the queue has no row yet, and the worker will insert the object
            // with its latest fields, so there is nothing to update.
            return;
        } else if (info instanceof SessionRecord) {
            dbHelper.updateSession((SessionRecord) info);
        } else if (info instanceof SessionEvent) {
            dbHelper.updateActivity((SessionEvent) info);
        }
    }


    /**
     * 构建待发送的Packet
     */
    public static SdkPacket buildSessionPack(AppInfo appInfo,
                                             DeviceInfo sdkInfo) {
        // 每次从数据库中查询50条会话数据
        List<Marshallable> list = dbHelper.queryList(CollectDbHelper.SESSION_TABLE, "LIMIT 50");

        // null means the query failed, and an empty list means no sessions are stored.
        if (list == null || list.size() == 0) {
            // 数据为空,不发送消息
            return null;
        } else {
            // 活动信息打包队列
            int packSize = 0;
            SdkPacket pkg = new SdkPacket(appInfo, sdkInfo);
            boolean isEmpty2 = true;
            // 会话级别数据大小
            packSize += pkg.getSize() + 3;
            for (Marshallable m : list) {
                SessionRecord session = ((SessionRecord) m);
                // Activities and events are loaded by the session's session_id before the
                // emptiness and size checks.
                session.events = dbHelper.queryList(CollectDbHelper.ACTIVITY_TABLE, dbHelper.getSessionWhereClause(session.sessionId));
                session.records = dbHelper.queryList(CollectDbHelper.EVENT_TABLE, dbHelper.getSessionWhereClause(session.sessionId));
                if (session.isEmpty()) {
                    continue;
                }
                // 单个会话级别数据大小
                int size = session.getSize();
                // 超出大小限制
                if (packSize + size > MAX_PACK_SIZE && !pkg.isEmpty()) {
                    // Adding stops at the first session that would pass 18432, but the first one
                    // is always added because pkg is still empty. For example, with a 200-byte
                    // header packSize starts at 203, an 18000-byte session brings it to 18203, and
                    // a next 500-byte session would reach 18703 and ends the loop.
                    break;
                }
                if (debug && null != session.events) {
                    Log.i(TAG, new StringBuilder("session activitys size is ").append(session.events.size()).toString());
                }
                if (debug && null != session.records) {
                    Log.i(TAG, new StringBuilder("session events size is ").append(session.records.size()).toString());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < session.records.size(); i++) {
                        builder.append(((EventRecord) session.records.get(i)).eventName).append(" ");
                    }
                    if (session.records.size() > 0) {
                        Log.i(TAG, new StringBuilder("session events id(s) is ").append(builder.toString()).toString());
                    }
                }

                session.buildEventIds();
                session.buildRecordIds();
                pkg.addItem(SdkPacket.TYPE_SESSION, session);

                isEmpty2 = false;
                packSize += size;
            }

            // null is returned when every queried session had no activities or events.
            if (isEmpty2) {
                return null;
            }
            if (debug) {
                Log.d(TAG, new StringBuilder("session packSet size is ").append(packSize / (float) 1024).toString());
            }
            return pkg;
        }

    }

    /**
     * 构建待发送的Packet
     */
    public static SdkPacket buildExceptionPack(AppInfo appInfo,
                                               DeviceInfo sdkInfo) {
        // There is no LIMIT, so all exception rows are read even though only those fitting under
        // MAX_PACK_SIZE are added.
        List<Marshallable> list = dbHelper.queryList(CollectDbHelper.EXCEPTION_TABLE, "");

        if (list == null || list.size() == 0) {
            // 数据为空,不发送消息
            return null;
        }
        // 异常信息打包队列
        int packSize = 0;
        SdkPacket pkg = new SdkPacket(appInfo, sdkInfo);
        boolean isEmpty2 = true;
        // 数据包级别数据大小
        packSize += pkg.getSize() + 3;
        for (Marshallable m : list) {
            ByteRecord exception = (ByteRecord) m;
            // 单条异常数据大小
            int size = exception.getSize();
            // 超出大小限制
            if (packSize + size > MAX_PACK_SIZE && !pkg.isEmpty()) {
                // As with sessions, the first exception is taken even when it alone exceeds the
                // limit.
                break;
            }
            pkg.addItem(SdkPacket.TYPE_EXCEPTION, exception);

            isEmpty2 = false;
            packSize += size;
        }
        if (isEmpty2) {
            return null;
        }
        if (debug) {
            Log.d(TAG, new StringBuilder("exception packSet size is ").append(packSize / (float) 1024).toString());
        }
        return pkg;
    }

    /*
     * 停止远程发送数据调度
     */
    public static void cancelTask() {
        if (null != timerTask) {
            timerTask.cancel();
        }
        // Clearing the flag lets the next scheduleRemote call create a new task.
        scheduled = false;
    }

    /**
     * 删除数据库中的数据
     *
     * @param table
     * @param idsBuilder 要删除的主键列表
     */
    public static void deleteRecords(int table, String idsBuilder) {
        // This does nothing after release or for a null or empty id list, so deleteRows never
        // builds an empty IN ().
        if (dbHelper != null && !TextUtils.isEmpty(idsBuilder)) {
            dbHelper.deleteRows(table, idsBuilder);
        }
    }


    /**
     * Each call starts another worker thread; all of them share queueWorker and the same queue.
     */
    public static void start2(Runnable cb) {
        callback = cb;
        new Thread(queueWorker).start();

        scheduleRemote();
    }

    /**
     * 初始化调度远程任务, 事件添加时会自动调度,所以不需要手动调用
     *
     */
    public static void scheduleRemote() {
        // The flag stops the per-insert calls from QueueWorker from rescheduling, and without a
        // callback there is nothing to run.
        if (scheduled || null == callback) {
            return;
        }
        // 取消远程任务
        cancelTask();

        // Creating a new task is required because a cancelled TimerTask cannot be scheduled again.
        timerTask = new ScheduledCallbackTask();
        timer.schedule(timerTask, 500, 60 * 1000); // 500毫秒后开始，每分钟执行一次

        scheduled = true;
        if (debug) {
            Log.d(TAG, "schedule remote task");
        }
    }

    /**
     * 添加信息到信息队列中
     *
     */
    public static void submitInfo(Marshallable info) {
        // Records submitted before init are dropped.
        if (executor == null) {
            return;
        }
        // 异步放入队列，队列满时会阻塞执行线程
        executor.submit(new QueuePutTask(info));
    }

    /**
     * 释放调度资源
     */
    public static void release() {
        cancelTask();

        // 销毁timer
        if (timer != null) {
            // 取消timer
            timer.cancel();
            timer.purge();
        }
        // The queue and executor are kept; only the timer, task, callback and helper are cleared.
        timer = null;
        timerTask = null;
        callback = null;
        // With dbHelper null, QueueWorker returns when it takes its next item.
        dbHelper = null;
    }

    /**
     * Runs a task on the SDK's executor; does nothing before init.
     */
    public static void execute(Runnable task) {
        if (executor != null) {
            executor.execute(task);
        }
    }

    public static ArrayBlockingQueue getQueue() {
        return queue;
    }

    public static CollectDbHelper getDbHelper() {
        return dbHelper;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Runnable getCallback() {
        return callback;
    }

}
