/*
 * Tracks externally attached keyboards, mice and joysticks by vendor ID. On each connect or
 * disconnect it posts a notification and calls every registered listener. The constructor
 * registers for input-device callbacks, creates the notification channel on API 26+, and replays
 * devices that are already present. Each event first calls notifyDeviceState, which compares the
 * number of tracked devices of that type against a target count, and only then updates the map.
 */
package app.gamepad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.InputDevice;

import com.calnelor.cloudpc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.player.core.log.Logger;

public class ReportManager implements InputManager.InputDeviceListener {
    public static ReportManager instance;
    public Context context;

    /**
     * The constructor fills this list on each construction.
     */
    public static final List<Integer> supportedTypes = new ArrayList<>();

    /**
     * notifyDeviceState iterates this set on every device event.
     */
    public Set<ControllerListener> listeners = Collections.synchronizedSet(new HashSet<ControllerListener>());

    /**
     * Holds one entry per vendor ID, so a second device from a vendor that is already tracked is
     * ignored and its removal is never found.
     */
    public Map<Integer, OtgDevice> devicesByVendor = new HashMap<>();

    public static class OtgDevice {
        public int type;
        public int deviceId;
    }

    public ReportManager(Context context) {
        supportedTypes.add(InputDevice.SOURCE_KEYBOARD);
        supportedTypes.add(InputDevice.SOURCE_MOUSE);
        supportedTypes.add(InputDevice.SOURCE_JOYSTICK);
        this.context = context;
        ((InputManager) this.context.getSystemService(Context.INPUT_SERVICE)).registerInputDeviceListener(this, null);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notifications built later set this channel ID on API 26+, so the channel must
                // exist before any of them is posted.
                NotificationChannel notificationChannel = new NotificationChannel("yokagame_channel", "playhub_name", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaying existing devices through the add path gives each one a notification and
        // listener callbacks at startup.
        int[] deviceIds = ((InputManager) this.context.getSystemService(Context.INPUT_SERVICE)).getInputDeviceIds();
        for (int devId : deviceIds) {
            onInputDeviceAdded(devId);
        }
    }

    /**
     * ok is true when the number of tracked devices of this type equals usable. The add path
     * passes 0 before storing, so the first device of a type reads as connected and a second one
     * as invalid. The remove path passes 2 before deleting, so removing the only keyboard gives
     * count 1, which is not 2, and reports invalid.
     */
    public final void notifyDeviceState(int type, int usable) {
        int cnt = 0;
        Set<Integer> vendorIds = devicesByVendor.keySet();
        for (int vendorId : vendorIds) {
            OtgDevice d = devicesByVendor.get(vendorId);
            if (type == d.type) {
                ++cnt;
            }
        }

        boolean ok = (cnt == usable);
        String okString = context.getString(ok ? R.string.otg_state_connected : R.string.otg_state_invalid);
        String deviceInfo = null;
        switch (type) {
            case InputDevice.SOURCE_KEYBOARD:
                deviceInfo = context.getString(R.string.otg_type_keyboard) + okString;
                break;
            case InputDevice.SOURCE_MOUSE:
                // Below API 24, mice always get the system-limit text whatever ok is, though
                // listeners still receive the ok-based callback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    deviceInfo = context.getString(R.string.otg_mouse_system_limit);
                } else {
                    deviceInfo = context.getString(R.string.otg_type_mouse) + okString;
                }
                break;
            case InputDevice.SOURCE_JOYSTICK:
                deviceInfo = context.getString(R.string.otg_type_joystick) + okString;
                break;
            default:
                break;
        }
        // Unknown types post no notification and call no listeners.
        if (deviceInfo == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(false)
                .setContentTitle(context.getString(R.string.otg_notification_title))
                .setContentText(deviceInfo)
                .setContentIntent(null)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yokagame_channel");
        }

        // Every notification uses the same fixed ID, so each one replaces the previous one.
        manager.notify(com.wx.goodview.R.string.app_name, builder.build());

        for (ControllerListener c : listeners) {
            if (c != null) {
                if (ok) {
                    c.onDeviceConnected(type);
                } else {
                    c.onDeviceInvalid(type);
                }
            }
        }
    }


    // Same hex length and all flag bits set
    public final boolean matchesFlags(int val, int flags) {
        // For example, sources 0x101 against flags 0x100 have equal hex lengths (3) and the bit is
        // set, so the result is true. Sources 0x1000101 are longer (7 digits) and fail, so a
        // device with extra high source bits doesn't count as a keyboard.
        if (Integer.toHexString(val).length() != Integer.toHexString(flags).length()) {
            return false;
        }
        return (val & flags) == flags;
    }


    @Override
    public void onInputDeviceAdded(int deviceId) {
        InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        if (im == null) {
            Logger.log("InputManager not found");
            return;
        }
        InputDevice dev = im.getInputDevice(deviceId);
        if (dev == null) {
            Logger.log("InputDevice :" + deviceId + " not found:");
            return;
        }
        int src = dev.getSources();

        int vendorId = dev.getVendorId();
        if (vendorId < 10) {
            return;
        }

        int type = 0;

        // The checks run in order, so the first matching type wins.
        if (matchesFlags(src, 0x0100)) {
            type = InputDevice.SOURCE_KEYBOARD;
        } else if (matchesFlags(src, 0x2000)) {
            type = InputDevice.SOURCE_MOUSE;
        } else if (matchesFlags(src, 0x01000000)) {
            type = InputDevice.SOURCE_JOYSTICK;
        }

        if (type == 0){
            return;
        }

        // Only the first device seen for a vendor is tracked.
        if (devicesByVendor.containsKey(vendorId)) {
            return;
        }
        // The notification comes before the put, so the new device is not counted in its own
        // check.
        notifyDeviceState(type, 0);

        OtgDevice d = new OtgDevice();
        d.deviceId = deviceId;
        d.type = type;
        devicesByVendor.put(vendorId, d);
    }


    @Override
    public void onInputDeviceRemoved(int deviceId) {
        int vendorId = -1;
        // The entry is found by searching for the device ID, because the map is keyed by vendor.
        for (int vendorIdTemp : devicesByVendor.keySet()) {
            OtgDevice d = devicesByVendor.get(vendorIdTemp);
            if (d != null && d.deviceId == deviceId) {
                vendorId = vendorIdTemp;
            }
        }
        if (vendorId == -1){
            return;
        }
        OtgDevice d = devicesByVendor.get(vendorId);
        if (d != null) {
            // The notification comes before the remove, so the departing device is still counted.
            notifyDeviceState(d.type, 2);
            devicesByVendor.remove(vendorId);
        }
    }

    @Override
    public void onInputDeviceChanged(int i) {

    }
}
