/*
 * Base for outgoing messages: subclasses supply the payload size and bytes, and generateHeader
 * builds the shared little-endian 20-byte header that goes in front.
 */
package com.calnelor.zennorio.socket.message;

import com.calnelor.zennorio.socket.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AbstractDataBean implements ISendable {

    public static final int HEADER_SIG = 779119463;

    public static final int HEADER_LENGTH = 20;

    public short mMsgID;
    public short mProtocolFormat;

    public abstract int contentLength();

    /**
     * Layout: signature (4 bytes), total length (4), msgID (2), format (2), then 8 zero bytes; a
     * 5-byte payload gives a length field of 25.
     */
    public byte[] generateHeader() {
        ByteBuffer bb = ByteBuffer.allocate(HEADER_LENGTH);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(HEADER_SIG);
        bb.putInt(contentLength() + HEADER_LENGTH);
        bb.putShort(mMsgID);
        bb.putShort(mProtocolFormat);
        bb.putLong(0);
        return bb.array();
    }
}
