/*
 * Gathers device facts in the constructor from Build, the display metrics, Settings.Secure and the
 * telephony and connectivity services, then serializes them as one record. fetch fills oaid
 * asynchronously through MiitHelper, so the OAID is in the record only if it is written after the
 * listener fires. deviceId is written as null until it is set. write and size list the same ten
 * fields in the same order and must change together, or the precomputed size will not match the
 * bytes written.
 */
package com.obvivex.analyticssdk.collect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.obvivex.analyticssdk.BaseSdk;
import com.obvivex.analyticssdk.OaidReadyListener;
import com.obvivex.analyticssdk.util.MiitHelper;

import java.io.IOException;

/**
 * The device record sent in every packet: ids, model, OS, screen, network and carrier. deviceId is
 * set later by DeviceId.
 */
public class DeviceInfo implements Marshallable {
    public String deviceId;
    public String imei = "";
    public String androidId = "";
    public String macAddress = "";
    public String serialNumber = "";
    public String oaid = "";
    public String versionCode;
    public String mobile;
    public String osVersion;
    public String pixel;
    // 0 is wifi, 1 mobile, -1 none or unknown.
    public int networkType = -1;
    public String networkName = "";
    public String carrier = "";
    public String appKey;

    public DeviceInfo(Context context) {
        appKey = BaseSdk.appKey;
        versionCode = String.valueOf(Build.VERSION.SDK_INT);
        mobile = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 screen gives "1080*2340". The metrics follow the current
        // configuration, so width and height swap with orientation.
        pixel = dm.widthPixels + "*" + dm.heightPixels;
        // All the service lookups share one try, so a failure leaves the later fields at their
        // defaults (empty strings, networkType -1) instead of failing construction.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) carrier = tm.getNetworkOperatorName();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Any connected type other than wifi, ethernet included, counts as 1.
                networkType = info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
                networkName = info.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the OAID through the MSA helper, then calls listener (at once when the device does not
     * support it).
     */
    public void fetch(Context context, final OaidReadyListener listener) {
        new MiitHelper(new MiitHelper.IdCallback() {
            @Override
            public void onIdsReceived(String oaid, String vaid, String aaid) {
                // Stored before the listener runs so the listener sees the new value; vaid and
                // aaid are dropped.
                DeviceInfo.this.oaid = oaid;
                listener.onReady();
            }
        }).getDeviceIds(context);
    }

    /**
     * Asks for READ_PHONE_STATE, which the imei needs.
     */
    public void requestUserPrivacy(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 111 is the request code, and the answer arrives in the activity's
            // onRequestPermissionsResult. Below API 23 the permission is granted at install, so
            // nothing is asked.
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
        }
    }

    public static boolean isEmulator() {
        // Matches well-known emulator markers in the build fingerprint, model and hardware name
        // (goldfish and ranchu are the emulators' hardware names).
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    public Marshallable getMarshallable() {
        return this;
    }

    @Override
    public void write(DataWriter writer) throws IOException {
        // The field count 10 must equal the number of write calls that follow.
        writer.writeFieldCount(10);
        writer.writeString(deviceId);
        writer.writeString(oaid);
        writer.writeString(androidId);
        writer.writeString(versionCode);
        writer.writeString(mobile);
        writer.writeString(osVersion);
        writer.writeString(pixel);
        writer.writeInt(networkType);
        writer.writeString(networkName);
        writer.writeString(carrier);
    }

    @Override
    public int size() {
        // Starts with the 5-byte count header, then adds one term per field in write's order. A
        // null string counts 1 byte, as in writeString.
        int result = DataWriter.sizeOfInt(10);
        result += DataWriter.sizeOfString(deviceId);
        result += DataWriter.sizeOfString(oaid);
        result += DataWriter.sizeOfString(androidId);
        result += DataWriter.sizeOfString(versionCode);
        result += DataWriter.sizeOfString(mobile);
        result += DataWriter.sizeOfString(osVersion);
        result += DataWriter.sizeOfString(pixel);
        result += DataWriter.sizeOfInt(networkType);
        result += DataWriter.sizeOfString(networkName);
        result += DataWriter.sizeOfString(carrier);
        return result;
    }
}
