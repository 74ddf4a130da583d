/*
 * Mutable holder for one message's header bytes and body bytes; setters and getters store and
 * return the same array references, with no copying.
 */
package com.calnelor.zennorio.socket;

import java.io.Serializable;

public final class OriginalData implements Serializable {

    public byte[] mHeadBytes;
    public byte[] mBodyBytes;

    public byte[] getBodyBytes() {
        return mBodyBytes;
    }

    public byte[] getHeadBytes() {
        return mHeadBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        mBodyBytes = bodyBytes;
    }

    public void setHeadBytes(byte[] bytes) {
        mHeadBytes = bytes;
    }
}
