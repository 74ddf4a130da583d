/*
 * Text message whose payload is the string encoded in the platform default charset, sent with
 * protocol format 3.
 */
package com.calnelor.zennorio.socket.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class MsgDataBean extends AbstractDataBean {

    public String mContent;

    public MsgDataBean(short msgID, String content) {
        mMsgID = msgID;
        mContent = content;
        mProtocolFormat = 3;
    }

    @Override
    public int contentLength() {
        // Counts encoded bytes, not chars, so the header length matches what parse writes; under
        // UTF-8, "é" is 1 char but 2 bytes.
        return (null == mContent || mContent.length() == 0) ? 0 : mContent.getBytes(Charset.defaultCharset()).length;
    }

    @Override
    public byte[] parse() {
        // Null and empty content both become an empty payload, so the frame is the 20-byte header
        // alone.
        byte[] originContent = (null == mContent || mContent.length() == 0) ?
                new byte[0] :
                mContent.getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(HEADER_LENGTH + originContent.length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(generateHeader());
        bb.put(originContent);
        return bb.array();
    }
}
