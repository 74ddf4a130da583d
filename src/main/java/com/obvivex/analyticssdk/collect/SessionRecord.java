/*
 * Session with start, end and last times, an event count, a state, and two lists of child records,
 * plus comma-joined id strings built from those lists. write emits a field count of 7, the scalar
 * fields, each list as a count followed by its records, and then the state; size must add up the
 * same parts. buildEventIds casts every element of events to SessionEvent, and buildRecordIds
 * casts every element of records to EventRecord. size dereferences both lists, so they must be
 * non-null; write replaces null lists with empty ones.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SessionRecord implements Marshallable {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public long endTime;
    public int eventCount;
    public String eventIds;
    public List<Marshallable> events;

    public long lastTime;
    public List<Marshallable> records;
    public String recordIds;
    public long rowId = -1L;
    public String sessionId;
    public long startTime;
    public int state;

    /**
     * Skips the unsaved id -1 and drops the leading comma with substring(1), so ids 4, -1, 9 give
     * "4,9", and a list of only -1 ids gives an empty string.
     */
    public void buildEventIds() {
        String eventIdStr = "";
        if (this.events == null || this.events.size() == 0) {
            this.eventIds = "";
            return;
        }
        Iterator it = this.events.iterator();
        while (it.hasNext()) {
            long id = ((SessionEvent) it.next()).rowId;
            if (id != -1) {
                eventIdStr = eventIdStr + "," + id;
            }
        }
        if (eventIdStr.length() == 0) {
            this.eventIds = "";
        } else {
            this.eventIds = eventIdStr.substring(1);
        }
    }

    /**
     * Works the same way as buildEventIds, but over records and into recordIds.
     */
    public void buildRecordIds() {
        String recordIdStr = "";
        if (this.records == null || this.records.size() == 0) {
            this.recordIds = "";
            return;
        }
        Iterator it = this.records.iterator();
        while (it.hasNext()) {
            long id = ((EventRecord) it.next()).rowId;
            if (id != -1) {
                recordIdStr = recordIdStr + "," + id;
            }
        }
        if (recordIdStr.length() == 0) {
            this.recordIds = "";
        } else {
            this.recordIds = recordIdStr.substring(1);
        }
    }

    @Override
    public void write(DataWriter writer) throws IOException {
        writer.writeFieldCount(7);
        writer.writeString(this.sessionId);
        writer.writeLong(this.startTime);
        writer.writeInt(this.eventCount);
        writer.writeLong(this.endTime);
        // Replacing null with an empty list writes a count of 0 and leaves the field non-null, so
        // a later size call does not fail.
        if (this.events == null) {
            this.events = new ArrayList();
        }
        // Each list is written as a length prefix followed by its records, and the records are
        // marshalled in list order.
        writer.writeFieldCount(this.events.size());
        for (Marshallable write : this.events) {
            writer.writeRecord(write);
        }
        if (this.records == null) {
            this.records = new ArrayList();
        }
        writer.writeFieldCount(this.records.size());
        for (Marshallable write2 : this.records) {
            writer.writeRecord(write2);
        }
        writer.writeInt(this.state);
    }

    @Override
    public int size() {
        int result = DataWriter.sizeOfInt(7) + DataWriter.sizeOfString(this.sessionId);
        result += DataWriter.sizeOfLong(this.startTime);
        result += DataWriter.sizeOfInt(this.eventCount);
        result += DataWriter.sizeOfLong(this.endTime);
        // State is added here before the lists, while write emits it last; only the total matters,
        // so the order of the terms makes no difference.
        result += DataWriter.sizeOfInt(this.state);
        result += DataWriter.sizeOfInt(this.events.size());
        for (Marshallable m : this.events) {
            result += m.size();
        }
        result += DataWriter.sizeOfInt(this.records.size());
        Iterator it = this.records.iterator();
        while (it.hasNext()) {
            result += ((Marshallable) it.next()).size();
        }
        return result;
    }

    /**
     * Returns true only when neither list has any entries; a null list counts as empty.
     */
    public boolean isEmpty() {
        if (this.events != null && this.events.size() > 0) {
            return false;
        }
        if (this.records == null || this.records.size() <= 0) {
            return true;
        }
        return false;
    }
}
