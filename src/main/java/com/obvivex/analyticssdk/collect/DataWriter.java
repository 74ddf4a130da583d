/*
 * Serializes values into a stream through DataOutputStream. Each write method emits its tag byte,
 * then either a fixed-width big-endian value or, for strings, bytes, maps and arrays, a 4-byte
 * length or count followed by the content. Records implement Marshallable and go through
 * writeRecord, which hands this writer to the record. The static sizeOf methods compute the same
 * byte counts, so a record's size() can be totalled before writing. The overloads named write,
 * sizeOf and computeSize only forward to the typed methods.
 */
package com.obvivex.analyticssdk.collect;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes the upload packet's binary format: every value is a one-byte tag followed by its data
 * (big-endian), so a reader can walk the packet without knowing each record. A record or list
 * starts with a count (TAG_COUNT); a null value is TAG_NULL alone.
 */
public class DataWriter {
    public static final int TAG_NULL = 0;
    public static final int TAG_INT = 1;
    public static final int TAG_LONG = 2;
    public static final int TAG_DOUBLE = 3;
    public static final int TAG_STRING = 4;
    public static final int TAG_BYTES = 5;
    public static final int TAG_BOOLEAN = 6;
    public static final int TAG_COUNT = 7;
    public static final int TAG_TYPE = 8;
    public static final int TAG_MAP = 9;
    public static final int TAG_ARRAY = 10;

    /**
     * Every method writes straight through, and nothing here flushes or closes, so the caller owns
     * the underlying stream.
     */
    public final DataOutputStream out;

    public DataWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void writeFieldCount(int count) throws IOException {
        out.writeByte(TAG_COUNT);
        // The count is a 4-byte int, so this always takes 5 bytes, matching sizeOfInt.
        out.writeInt(count);
    }

    public void writeType(int type) throws IOException {
        out.writeByte(TAG_TYPE);
        out.writeInt(type);
    }

    public void writeNull() throws IOException {
        out.writeByte(TAG_NULL);
    }

    public void writeInt(int value) throws IOException {
        out.writeByte(TAG_INT);
        out.writeInt(value);
    }

    public void writeLong(long value) throws IOException {
        out.writeByte(TAG_LONG);
        out.writeLong(value);
    }

    public void writeDouble(double value) throws IOException {
        out.writeByte(TAG_DOUBLE);
        out.writeDouble(value);
    }

    public void writeBoolean(boolean value) throws IOException {
        out.writeByte(TAG_BOOLEAN);
        // Tag plus one value byte, 2 bytes in all, matching computeBooleanSize.
        out.writeByte(value ? 1 : 0);
    }

    public void writeString(String value) throws IOException {
        if (value == null) {
            writeNull();
            return;
        }
        // The length is the UTF-8 byte count, not the char count. For example, "é" is 1 char but 2
        // bytes, so it takes 1 + 4 + 2 = 7 bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeByte(TAG_STRING);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public void writeBytes(byte[] value) throws IOException {
        if (value == null) {
            writeNull();
            return;
        }
        out.writeByte(TAG_BYTES);
        out.writeInt(value.length);
        out.write(value);
    }

    /**
     * Keys as strings; Integer and Long values as longs, other numbers as doubles, anything else as
     * its string.
     */
    public void writeMap(Map<String, Object> map) throws IOException {
        if (map == null) {
            writeNull();
            return;
        }
        out.writeByte(TAG_MAP);
        // map.size() is the entry count, not a byte length; each entry follows as a key string and
        // then a tagged value.
        out.writeInt(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            writeString(entry.getKey());
            Object value = entry.getValue();
            // Integer and Long both become TAG_LONG, so a reader cannot tell them apart; Integer
            // 5, for example, writes tag 2 and then 8 bytes.
            if (value instanceof Integer || value instanceof Long) {
                writeLong(((Number) value).longValue());
            } else if (value instanceof Number) {
                writeDouble(((Number) value).doubleValue());
            } else {
                // A null value writes TAG_NULL through writeString; any non-number, for example
                // Boolean true, is written as its string "true".
                writeString(value == null ? null : String.valueOf(value));
            }
        }
    }

    public void writeRecord(Marshallable record) throws IOException {
        if (record == null) {
            writeNull();
        } else {
            // The record writes its own field count and fields; nothing here frames or measures
            // it.
            record.write(this);
        }
    }

    public void write(Marshallable record) throws IOException {
        writeRecord(record);
    }

    public void write(String value) throws IOException {
        writeString(value);
    }

    public void write(int value) throws IOException {
        writeInt(value);
    }

    public void write(long value) throws IOException {
        writeLong(value);
    }

    public void write(boolean value) throws IOException {
        writeBoolean(value);
    }

    public void write(Long[] values) throws IOException {
        if (values == null) {
            writeNull();
            return;
        }
        out.writeByte(TAG_ARRAY);
        out.writeInt(values.length);
        for (Long value : values) {
            // Null elements keep their slot as TAG_NULL, so positions still match the count
            // written above.
            if (value == null) writeNull();
            else writeLong(value);
        }
    }

    // Sizes in bytes, as written above.
    public static int sizeOfInt(int value) {
        // Tag byte plus a 4-byte int; the value is ignored because every int has fixed width.
        return 5;
    }

    public static int sizeOfLong(long value) {
        return 9;
    }

    public static int sizeOfDouble(double value) {
        return 9;
    }

    public static int sizeOfString(String value) {
        // Null is the single TAG_NULL byte; otherwise it is tag, 4-byte length and the UTF-8
        // bytes, so "abc" is 1 + 4 + 3 = 8.
        return value == null ? 1 : 5 + value.getBytes(StandardCharsets.UTF_8).length;
    }

    public static int sizeOfBytes(byte[] value) {
        return value == null ? 1 : 5 + value.length;
    }

    public static int sizeOfMap(Map<String, Object> map) {
        if (map == null) {
            return 1;
        }
        // Tag byte plus the 4-byte entry count.
        int size = 5;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            size += sizeOfString(entry.getKey());
            // Every Number counts as 9 bytes, since writeLong and writeDouble both take 9. For
            // example, {"a": 1} totals 5 + 6 + 9 = 20.
            size += value instanceof Number ? 9 : sizeOfString(value == null ? null : String.valueOf(value));
        }
        return size;
    }

    public static int sizeOf(int value) {
        return sizeOfInt(value);
    }

    public static int sizeOf(long value) {
        return sizeOfLong(value);
    }

    public static int sizeOf(String value) {
        return sizeOfString(value);
    }

    public static int computeSize(int value) {
        return sizeOfInt(value);
    }

    public static int computeSize(long value) {
        return sizeOfLong(value);
    }

    public static int computeSize(String value) {
        return sizeOfString(value);
    }

    public static int computeBooleanSize(boolean value) {
        // Tag byte plus one value byte.
        return 2;
    }
}
