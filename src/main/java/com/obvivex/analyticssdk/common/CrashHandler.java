/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it shows a toast on a
 * helper thread and gathers each Build field into deviceInfo. It then stores the device info and
 * the stack traces as a ByteRecord through CollectDbHelper and kills the process after three
 * seconds. deviceInfo is a shared map reused on each call, and listener must be set for the record
 * to be saved.
 */
package com.obvivex.analyticssdk.common;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.obvivex.analyticssdk.collect.ByteRecord;
import com.obvivex.analyticssdk.collect.CollectDbHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CrashHandler implements Runnable, Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = null;
    public java.lang.Thread.UncaughtExceptionHandler defaultHandler;
    public Map<String, String> deviceInfo;
    public Context context;
    public AppInfo listener;

    public CrashHandler(Context context) {
        this.context = context;
        this.deviceInfo = new HashMap();
        // The previous default handler is kept and used only when handleException declines the
        // exception.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance(Context context) {
        // Only the first context is kept; later calls return the existing handler and ignore their
        // argument.
        if (instance == null) instance = new CrashHandler(context);
        return instance;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) return false;
        // The toast thread starts first, so the toast can show while device info and the log are
        // written on this thread.
        new Thread(this).start();
        collectDeviceInfo(this.context, this.deviceInfo);
        saveCrashLog(ex);
        return true;
    }

    private void saveCrashLog(Throwable ex) {
        try {
            StringBuffer logSb = new StringBuffer();
            for (Iterator<Map.Entry<String, String>> iter = this.deviceInfo.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                logSb.append(entry.getKey() + "=" + entry.getValue() + "\n");
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            Throwable cause = ex;
            for (; cause != null; cause = cause.getCause())
                cause.printStackTrace(printWriter);
            printWriter.close();
            String result = writer.toString();
            logSb.append(result);
            ByteRecord log = new ByteRecord();
            // Requires setListener to have been called; otherwise the resulting
            // NullPointerException is caught below and no record is stored.
            log.name = this.listener.getVersionCode();
            log.timestamp = System.currentTimeMillis();
            log.payload = logSb.toString().getBytes("UTF-8");
            CollectDbHelper.getInstance(this.context).insertException(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collectDeviceInfo(Context context, Map<String, String> infos) {
        try {
            Class cls = Build.class;
            Field[] field = cls.getDeclaredFields();
            for (Field field1 : field) {
                // Reads each declared field of Build with get(null); the first exception, for
                // example from a null value, stops the loop but keeps the entries already added.
                field1.setAccessible(true);
                infos.put(field1.getName(), field1.get(null).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AppInfo listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (this.context != null) {
                // A Toast needs a Looper on its thread, and loop() then keeps this helper thread
                // running until the process is killed.
                Looper.prepare();
                Toast.makeText(this.context, "出问题啦！程序即将退出。", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        if (!handleException(e) && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // The pause gives the toast time to appear before the process is killed.
                Thread.sleep(3000L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
