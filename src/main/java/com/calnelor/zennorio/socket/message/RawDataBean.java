/*
 * Binary message whose payload is the given byte array as is, sent with protocol format 1.
 */
package com.calnelor.zennorio.socket.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RawDataBean extends AbstractDataBean {

    public byte[] mContent;

    public RawDataBean(short msgID, byte[] content) {
        mMsgID = msgID;
        mContent = content;
        mProtocolFormat = 1;
    }

    @Override
    public int contentLength() {
        return null != mContent ? mContent.length : 0;
    }

    @Override
    public byte[] parse() {
        if (null == mContent) {
            // A null payload is replaced in the field itself by an empty array, so later calls see
            // a non-null mContent and the frame is header only.
            mContent = new byte[0];
        }
        ByteBuffer bb = ByteBuffer.allocate(HEADER_LENGTH + mContent.length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(generateHeader());
        bb.put(mContent);
        return bb.array();
    }
}
