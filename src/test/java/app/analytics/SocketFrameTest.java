/*
 * Round-trips a queue message through MsgDataBean's encoder and EventTracker's frame reader and
 * decoder. It then checks a pulse frame with an empty body, an empty stream and a corrupted
 * signature. Every step reads from an in-memory stream, so no socket is involved.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calnelor.zennorio.socket.OriginalData;
import com.calnelor.zennorio.socket.message.MsgDataBean;
import com.calnelor.zennorio.socket.message.PulseMessage;
import com.calnelor.zennorio.socket.response.SocketQueueModel;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** The game socket's frame: the 20-byte header and body the app writes, read back and decoded. */
public class SocketFrameTest {

    @Test
    public void framesEncodeAndDecode() throws IOException {
        String json = "{\"code\":0,\"data\":{\"GameID\":11,\"QueueNumber\":3}}";
        byte[] bytes = new MsgDataBean((short) 49, json).parse();
        // The header is 20 bytes and the body is the JSON. The JSON is plain ASCII, so its
        // character count equals its byte count.
        assertEquals(20 + json.length(), bytes.length);
        assertEquals(0x67, bytes[0]); // signature 0x2E706B67, little-endian
        OriginalData frame = EventTracker.readFrame(new ByteArrayInputStream(bytes));
        assertEquals(49, EventTracker.msgId(frame));
        // Message id 49 decodes to a SocketQueueModel, and the body's GameID and QueueNumber
        // appear as gameID and queueNumber.
        SocketQueueModel queue = (SocketQueueModel) EventTracker.decode(frame);
        assertEquals(3, queue.mData.queueNumber);
        assertEquals(11, queue.mData.gameID);

        OriginalData pulse = EventTracker.readFrame(new ByteArrayInputStream(new PulseMessage((short) 2).parse()));
        assertEquals(0, pulse.getBodyBytes().length);
        // An empty stream gives null rather than an exception, which marks the end of input.
        assertNull(EventTracker.readFrame(new ByteArrayInputStream(new byte[0])));

        // Zeroing the first signature byte breaks the match, and readFrame must report that as an
        // IOException, not as null.
        bytes[0] = 0;
        try {
            EventTracker.readFrame(new ByteArrayInputStream(bytes));
            fail("a frame with a wrong signature is refused");
        } catch (IOException expected) {
        }
    }
}
