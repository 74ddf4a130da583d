/*
 * Holds one activity record and serializes it through DataWriter, where write() emits a type tag
 * and then four of its fields.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;

public class ActivityInfo implements Marshallable {

    public long id = -1;

    public String packageName;

    public String name;

    public long timestamp;

    public long duration;

    public int type;
    public String content;

    @Override
    public void write(DataWriter out) throws IOException {
        out.writeType(4);

        out.writeString(packageName);
        out.writeLong(timestamp);
        out.writeInt(type);
        out.writeString(content);
    }

    @Override
    public int size() {
        // Keep in step with write(): the same tag and fields, in the same order, so the reported
        // size matches the bytes written.
        int size = DataWriter.sizeOf(4); //type

        size += DataWriter.sizeOf(packageName);
        size += DataWriter.sizeOf(timestamp);
        size += DataWriter.sizeOf(type);
        size += DataWriter.sizeOf(content);

        return size;
    }
}
