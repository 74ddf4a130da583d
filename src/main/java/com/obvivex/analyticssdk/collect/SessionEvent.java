/*
 * A plain mutable record written as five tagged fields; rowId and sessionId stay on the object and
 * are not written to the packet.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;

/**
 * One page visit (an activity between its onResume and onPause) within a session, stored in the
 * activitys table. rowId is 0 until the row is inserted.
 */
public class SessionEvent implements Marshallable {
    public long rowId;
    public String name;
    public long startTime;
    public int duration;
    public String sessionId;
    // The page visited before this one; empty for the first page.
    public String refer;
    public long realtime;

    @Override
    public void write(DataWriter writer) throws IOException {
        // write and size must list the same fields in the same order. For example, the count
        // header (5), name "Main" (9), two longs (18), duration (5) and an empty refer (5) total
        // 42 bytes.
        writer.writeFieldCount(5);
        writer.writeString(name);
        writer.writeLong(startTime);
        writer.writeInt(duration);
        writer.writeString(refer);
        writer.writeLong(realtime);
    }

    @Override
    public int size() {
        int result = DataWriter.sizeOfInt(5);
        result += DataWriter.sizeOfString(name);
        result += DataWriter.sizeOfLong(startTime);
        result += DataWriter.sizeOfInt(duration);
        result += DataWriter.sizeOfString(refer);
        result += DataWriter.sizeOfLong(realtime);
        return result;
    }
}
