/*
 * Bundles app and device headers with a list of typed records, each wrapped in a PackItem, and
 * serializes them through DataWriter into one byte array. CollectManager builds packets, adds
 * items with addItem, and keeps its own running size: this getSize for the header plus each item's
 * getSize, compared against MAX_PACK_SIZE. toBytes gives the encoded bytes.
 */
package com.obvivex.analyticssdk.collect;

import android.content.Context;

import com.obvivex.analyticssdk.common.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据包
 */
public class SdkPacket implements Marshallable {

    public static final int TYPE_EXCEPTION = 3;
    public static final int TYPE_SESSION = 2;
    public static final int TYPE_ACTIVITY = 1;

    public AppInfo appInfo;
    public String appKey;
    public String deviceId;
    public List<PackItem> items;
    public DeviceInfo sdkInfo;
    public static Long[][] extras; // 扩展数据

    public SdkPacket(AppInfo appInfo,
                     DeviceInfo info) {
        this.appInfo = appInfo;
        this.sdkInfo = info;

        // appKey comes from the DeviceInfo, while deviceId is taken from appInfo.getAppId().
        appKey = info.appKey;
        deviceId = appInfo.getAppId();

        items = new ArrayList<PackItem>();
    }

    public void addItem(int type, Marshallable info) {
        items.add(new PackItem(type, info));
    }

    @Override
    public void write(DataWriter writer) throws IOException {
        // The output order is: a version int, appKey, deviceId, appInfo, sdkInfo, the item count,
        // each item, then the extras.
        int version = 6;
        writer.writeInt(version);

        writer.write(appKey);
        writer.write(deviceId);
        writer.write(appInfo);
        writer.write(sdkInfo);

        writer.writeInt(items.size());
        for (PackItem item : items) {
            writer.write(item);
        }
        // extras is static and shared by every packet. When it is null or empty, writeNull takes
        // the place of the count.
        if (extras == null || extras.length == 0) {
            writer.writeNull();
        } else {
            writer.writeInt(extras.length);
            for (Long[] longs : extras) {
                writer.write(longs);
            }
        }
    }

    @Override
    public int getSize() {


        // Only the header fields are counted, not items or extras; callers add item sizes
        // themselves.
        int size = DataWriter.sizeOf(5);
        size += DataWriter.sizeOf(appKey);
        size += DataWriter.sizeOf(deviceId);
        size += appInfo.getSize();
        size += sdkInfo.getSize();

        return size;
    }

    /**
     * Any IOException from DataWriter propagates after the stream is closed in finally.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(out);
            writer.write(this);
            out.flush();
            return out.toByteArray();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<PackItem> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * 扩展的Item
     */
    public static class PackItem implements Marshallable {

        public int type;
        public Marshallable item;

        public PackItem(int type, Marshallable item) {
            this.type = type;
            this.item = item;
        }

        @Override
        public void write(DataWriter writer) throws IOException {
            // Writes a field count of 2, then the type and the wrapped record; getSize adds the
            // same three parts.
            writer.writeInt(2);
            writer.write(type);
            writer.write(item);
        }

        @Override
        public int getSize() {
            int size = DataWriter.sizeOf(2);
            size += DataWriter.sizeOf(type);
            size += item.getSize();
            return size;
        }
    }


    /**
     * 获取字符串的哈希值
     */
    public static long hash(String message) {
        // Each char updates hash = 131 * hash + char, starting from the seed and wrapping on long
        // overflow. For example, "a" gives 131 * 1125899906842597 + 97 = 147492887796380304.
        int len = message.length();
        long hash = 1125899906842597L;
        for (int i = 0; i < len; i++) {
            hash = 131 * hash + message.charAt(i);
        }
        return hash;
    }

    public static void init(Context context) {
    }

}
