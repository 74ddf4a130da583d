/*
 * Each default size method calls the next in a ring (size, then getSize, then getPayloadSize, then
 * size again). An implementer that overrides none of them therefore recurses until
 * StackOverflowError.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;

/**
 * A record written into the upload packet by DataWriter. Each record implements one of the three
 * size methods (records size(), the packet getSize(), AppInfo getPayloadSize()); the others lead
 * to it.
 */
public interface Marshallable {
    void write(DataWriter writer) throws IOException;

    default int size() {
        return getSize();
    }

    default int getSize() {
        return getPayloadSize();
    }

    default int getPayloadSize() {
        return size();
    }
}
