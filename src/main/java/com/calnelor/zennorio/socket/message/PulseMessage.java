/*
 * Header-only message: parse returns a 20-byte frame with the same layout as AbstractDataBean's
 * header but no payload.
 */
package com.calnelor.zennorio.socket.message;

import com.calnelor.zennorio.socket.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PulseMessage implements IPulseSendable {

    public static final int HEADER_SIG = 779119463;
    public static final int HEADER_LENGTH = 20;

    public short mMsgID;

    public PulseMessage(short msgID) {
        mMsgID = msgID;
    }

    @Override
    public byte[] parse() {
        ByteBuffer bb = ByteBuffer.allocate(HEADER_LENGTH);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(generateHeader());
        return bb.array();
    }

    private byte[] generateHeader() {
        ByteBuffer bb = ByteBuffer.allocate(HEADER_LENGTH);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(HEADER_SIG);
        // The length field holds only HEADER_LENGTH, 20, since there is no body; the format is
        // fixed at 3 and the last 8 bytes are zero.
        bb.putInt(HEADER_LENGTH);
        bb.putShort(mMsgID);
        bb.putShort((short) 3);
        bb.putLong(0);
        return bb.array();
    }
}
