package app.analytics;

import com.calnelor.zennorio.socket.message.MsgDataBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cloud-game control channel as AppUtils reaches it: a command is a message id with a JSON
 * body, framed as MsgDataBean and written on the game socket. The connection itself (host and port
 * from the system profile, heartbeat, pushes) is opened by the socket client, which sets socket.
 */
public final class EventTracker {

    /**
     * Set when the app talks to the debug game server, whose action codes differ.
     */
    public static boolean isDebug;

    public static final class Analytics {

        public static final Analytics INSTANCE = new Analytics();

        public volatile Socket socket;

        private final ExecutorService writer = Executors.newSingleThreadExecutor();

        /**
         * Nothing is sent while there is no connected socket.
         */
        public void send(short msgId, String content) {
            final Socket target = socket;
            if (target == null || !target.isConnected() || target.isClosed()) {
                return;
            }
            final byte[] frame = new MsgDataBean(msgId, content).parse();
            writer.execute(() -> {
                try {
                    OutputStream out = target.getOutputStream();
                    out.write(frame);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
