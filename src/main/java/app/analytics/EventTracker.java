/*
 * Runs the client side of a framed TCP channel to the game server. Holder owns one background
 * thread that connects to the host and port given to setServer, publishes the socket in Analytics,
 * authorizes and starts a heartbeat. It then reads frames with readFrame, turns each into a model
 * through decode and PUSHES, and posts it on EventBus. When the connection drops, the thread waits
 * retrySeconds and connects again while running stays set. Every outgoing frame goes through
 * Analytics, whose shared socket field and single writer thread serialize them.
 */
package app.analytics;

import android.os.Build;
import android.util.Log;
import android.text.TextUtils;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.socket.OriginalData;
import com.calnelor.zennorio.socket.message.AbstractDataBean;
import com.calnelor.zennorio.socket.message.MsgDataBean;
import com.calnelor.zennorio.socket.message.PulseMessage;
import com.calnelor.zennorio.socket.request.SocketTokenRequest;
import com.calnelor.zennorio.socket.response.SocketAuthModel;
import com.calnelor.zennorio.socket.response.SocketChargerStatusModel;
import com.calnelor.zennorio.socket.response.SocketCloseModel;
import com.calnelor.zennorio.socket.response.SocketGameAndArchiveInfoModel;
import com.calnelor.zennorio.socket.response.SocketGameArchiveSyncModel;
import com.calnelor.zennorio.socket.response.SocketGameDurationModel;
import com.calnelor.zennorio.socket.response.SocketGameFailModel;
import com.calnelor.zennorio.socket.response.SocketGameLaunchStateModel;
import com.calnelor.zennorio.socket.response.SocketGetPoolModel;
import com.calnelor.zennorio.socket.response.SocketHangUpModel;
import com.calnelor.zennorio.socket.response.SocketHeartbeatModel;
import com.calnelor.zennorio.socket.response.SocketMaintainModel;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.zennorio.socket.response.SocketPoolListModel;
import com.calnelor.zennorio.socket.response.SocketQueueModel;
import com.calnelor.zennorio.socket.response.SocketRechargerRemindModel;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.zennorio.socket.response.SocketRestartComputerModel;
import com.calnelor.zennorio.socket.response.SocketStartGameModel;
import com.calnelor.zennorio.socket.response.SocketStateRefreshModel;
import com.calnelor.zennorio.socket.response.SocketSwitchClientModel;
import com.calnelor.zennorio.socket.response.SocketSwitchGameModel;
import com.calnelor.zennorio.socket.response.SocketUserStateModel;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.VisibilityState;
import app.util.AppUtils;

/**
 * The cloud-game control channel as AppUtils reaches it: a command is a message id with a JSON
 * body, framed as MsgDataBean and written on the game socket. Holder is the connection: host and
 * port from the system profile, authorization with the user's token, a heartbeat, and the pushes,
 * each decoded by its message id into its socket.response model and posted on EventBus.
 */
public final class EventTracker {

    /**
     * Set when the app talks to the debug game server, whose action codes differ.
     */
    public static boolean isDebug;

    /** Playback reports go over the game socket (message 256) instead of the report API. */
    public static boolean useLocalAnalytics;

    /** Message ids of the connection itself; the game commands use theirs (49 queue, 56 cancel...). */
    public static final short MSG_AUTH = 1;
    public static final short MSG_HEARTBEAT = 2;

    /** The pushes: message id to the model its JSON body is read into. */
    public static final Map<Short, Class<? extends BaseBean>> PUSHES = new HashMap<>();

    static {
        PUSHES.put(MSG_AUTH, SocketAuthModel.class);
        PUSHES.put(MSG_HEARTBEAT, SocketHeartbeatModel.class);
        PUSHES.put((short) 3, SocketUserStateModel.class);
        PUSHES.put((short) 4, SocketCloseModel.class);
        PUSHES.put((short) 5, SocketRechargerRemindModel.class);
        PUSHES.put((short) 6, SocketGameDurationModel.class);
        PUSHES.put((short) 7, SocketGameLaunchStateModel.class);
        PUSHES.put((short) 8, SocketGameAndArchiveInfoModel.class);
        PUSHES.put((short) 9, SocketGameFailModel.class);
        PUSHES.put((short) 10, SocketStateRefreshModel.class);
        PUSHES.put((short) 11, SocketMaintainModel.class);
        PUSHES.put((short) 12, SocketChargerStatusModel.class);
        PUSHES.put((short) 13, SocketGetPoolModel.class);
        PUSHES.put((short) 14, SocketRestartComputerModel.class);
        PUSHES.put((short) 15, SocketSwitchClientModel.class);
        PUSHES.put((short) 34, SocketHangUpModel.class);
        PUSHES.put((short) 40, SocketPoolListModel.class);
        PUSHES.put((short) 41, SocketPCQueueModel.class);
        PUSHES.put((short) 49, SocketQueueModel.class);
        PUSHES.put((short) 50, SocketStartGameModel.class);
        PUSHES.put((short) 51, SocketRemainTimeModel.class);
        PUSHES.put((short) 52, SocketSwitchGameModel.class);
        PUSHES.put((short) 113, SocketGameArchiveSyncModel.class);
    }

    /** Closes the game socket for good (until the server is set or started again). */
    public static void disconnect() {
        // Clearing running without the lock is enough: closing the socket ends the blocked read,
        // and the loop then sees running false and exits instead of retrying.
        Holder.INSTANCE.running = false;
        Analytics.INSTANCE.stop();
    }

    /**
     * Reads one frame: the 20-byte little-endian header (signature, total length, message id,
     * format, 8 zero bytes), then the body. Returns null at the end of the stream.
     */
    public static OriginalData readFrame(InputStream in) throws IOException {
        // DataInputStream reads no further than asked, so wrapping the same stream anew for each
        // frame loses no bytes of the next frame.
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[AbstractDataBean.HEADER_LENGTH];
        try {
            // A stream that ends anywhere in the header, even after some bytes, counts as a clean
            // end. An end inside the body instead throws EOFException, an IOException, to the
            // caller.
            data.readFully(head);
        } catch (java.io.EOFException e) {
            return null;
        }
        ByteBuffer bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields sit at fixed little-endian offsets: signature at 0, total length at 4,
        // message id at 8.
        if (bb.getInt() != AbstractDataBean.HEADER_SIG) {
            throw new IOException("bad frame signature");
        }
        int length = bb.getInt();
        // The length counts the 20-byte header too: 20 means an empty body and 120 a 100-byte
        // body. Anything under the header size cannot be a frame.
        if (length < AbstractDataBean.HEADER_LENGTH) {
            throw new IOException("bad frame length " + length);
        }
        byte[] body = new byte[length - AbstractDataBean.HEADER_LENGTH];
        data.readFully(body);
        OriginalData frame = new OriginalData();
        frame.setHeadBytes(head);
        frame.setBodyBytes(body);
        return frame;
    }

    public static short msgId(OriginalData frame) {
        // Reads the two little-endian bytes at offsets 8 and 9 of the stored header, without
        // checking the signature again.
        return ByteBuffer.wrap(frame.getHeadBytes()).order(ByteOrder.LITTLE_ENDIAN).getShort(8);
    }

    /** The frame's body read into the model of its message id, or null for an unknown id. */
    public static Object decode(OriginalData frame) {
        // The message id picks the model class; an id missing from PUSHES gives null, and the loop
        // then posts nothing.
        Class<? extends BaseBean> type = PUSHES.get(msgId(frame));
        if (type == null) {
            return null;
        }
        String json = new String(frame.getBodyBytes(), Charset.defaultCharset());
        // Gson returns null for an empty string. An empty body is therefore read as "{}", giving a
        // model with default fields that still gets posted.
        return new Gson().fromJson(json.isEmpty() ? "{}" : json, type);
    }

    /**
     * The connection: (re)connects while a server is set, authorizes, beats, and posts the pushes.
     */
    public static final class Holder {

        /**
         * Created on first use of Holder, which also registers it with EventBus; instance is the
         * same object under a second name.
         */
        public static final Holder INSTANCE = new Holder();
        public static final Holder instance = INSTANCE;

        /** Seconds between heartbeats, and before a dropped connection is tried again. */
        public static int heartbeatSeconds = 15;
        /**
         * Both values are read before every sleep, so a change applies from the next wait: 15
         * gives a beat every 15000 ms, and 3 a 3000 ms pause before reconnecting.
         */
        public static int retrySeconds = 3;

        private String host = "";
        private int port = -1;
        /**
         * Volatile so the loop thread sees a change made by setServer or disconnect on another
         * thread.
         */
        volatile boolean running;
        /**
         * The loop thread, or null when none runs. It is only touched under this object's lock, so
         * at most one loop runs at a time.
         */
        private Thread thread;

        private Holder() {
            EventBus.getDefault().register(this);
        }

        /** Points the socket at the system profile's game server; "" and -1 close it. */
        public synchronized void setServer(String host, int port) {
            this.host = host;
            this.port = port;
            // Running is true only for a non-empty host and a port above 0: setServer("h", 0) or
            // setServer("", 80) stops the channel.
            running = !TextUtils.isEmpty(host) && port > 0;
            // Closing the current socket makes the loop drop its connection. A new host and port
            // then take effect on the next attempt after retrySeconds, and a cleared server ends
            // the loop.
            Analytics.INSTANCE.stop();
            // A thread that is already running is reused; it reads host and port again at its next
            // connect.
            if (running && thread == null) {
                thread = new Thread(this::loop, "game-socket");
                thread.setDaemon(true);
                thread.start();
            }
        }

        /**
         * report, postEvent, logEvent and Analytics.track all send the same framed command. None
         * of them waits for a connection, and send drops the frame when there is none.
         */
        public void report(short msgId, String content) {
            Analytics.INSTANCE.send(msgId, content);
        }

        public void postEvent(short msgId, String content) {
            Analytics.INSTANCE.send(msgId, content);
        }

        public void logEvent(short msgId, String content) {
            Analytics.INSTANCE.send(msgId, content);
        }

        /** A login authorizes the open connection again with the new token. */
        @Subscribe
        public void onEvent(VisibilityState state) {
            // Only an open connection is authorized here; a connection opened later authorizes
            // itself right after connecting.
            if (state.visible && Analytics.INSTANCE.stateHolder.isReady()) {
                authorize();
            }
        }

        /**
         * Builds the token request from the device serial and model and the stored user_token
         * (empty when absent), and sends it as message 1. Without a connected socket, send
         * discards it.
         */
        void authorize() {
            SocketTokenRequest request = new SocketTokenRequest();
            request.type = 1;
            request.deviceID = Build.SERIAL;
            request.token = AppUtils.getStringPref(ZennoRioApplication.instance, "user_token", "");
            request.channel = "";
            request.appVersion = "";
            request.de = Build.MODEL;
            request.network = "";
            Analytics.INSTANCE.send(MSG_AUTH, new Gson().toJson(request));
        }

        private void loop() {
            while (true) {
                // the exit is decided under the lock, so that a setServer racing it starts a new thread
                synchronized (this) {
                    if (!running) {
                        thread = null;
                        return;
                    }
                }
                Socket socket = new Socket();
                try {
                    // The socket is published before connecting, so stop() can close it and abort
                    // a connect that is still in progress.
                    Analytics.INSTANCE.socket = socket;
                    // If running was cleared before the socket was published, closing it here
                    // makes connect throw at once, and the attempt ends through the finally block.
                    if (!running) {
                        socket.close();
                    }
                    // Connect times out after 5000 ms, which throws into the catch and leads to a
                    // retry.
                    socket.connect(new InetSocketAddress(host, port), 5000);
                    // Set once connected, so isReady() answers true for StateChecker users such as
                    // onEvent.
                    Analytics.INSTANCE.stateHolder.ready = true;
                    authorize();
                    // Each connection gets its own heartbeat thread bound to its socket; that
                    // thread ends within one interval after the socket closes.
                    Thread beat = new Thread(() -> heartbeat(socket), "game-socket-heartbeat");
                    beat.setDaemon(true);
                    beat.start();
                    InputStream in = socket.getInputStream();
                    OriginalData frame;
                    // Blocks until the server ends the stream (null) or the socket is closed or
                    // broken (IOException).
                    while ((frame = readFrame(in)) != null) {
                        Object push = decode(frame);
                        if (push != null) {
                            // Posting happens on this socket thread, so subscribers run here
                            // unless their EventBus ThreadMode says otherwise.
                            EventBus.getDefault().post(push);
                        }
                    }
                } catch (IOException e) {
                    // Any connect, read or framing failure is only logged; the socket is then
                    // closed and the connection retried.
                    Log.i("EventTracker", "game socket: " + e.getMessage());
                } finally {
                    Analytics.INSTANCE.stateHolder.ready = false;
                    // Cleared only while the field still holds this socket, so a newer one is
                    // never unpublished.
                    if (Analytics.INSTANCE.socket == socket) {
                        Analytics.INSTANCE.socket = null;
                    }
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                // After a drop while running, waits retrySeconds before reconnecting. When running
                // is off, it goes straight back to the check and exits.
                if (running) {
                    try {
                        Thread.sleep(retrySeconds * 1000L);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop for good, and thread is released under the
                        // lock so a later setServer can start a new one.
                        synchronized (this) {
                            thread = null;
                        }
                        return;
                    }
                }
            }
        }

        private void heartbeat(Socket socket) {
            // Each beat is a PulseMessage for message 2 queued on the writer. A write on a closed
            // socket only prints its error, after which this check ends the thread.
            while (!socket.isClosed()) {
                try {
                    Thread.sleep(heartbeatSeconds * 1000L);
                    Analytics.INSTANCE.write(socket, new PulseMessage(MSG_HEARTBEAT).parse());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public static final class Analytics {

        public static final Analytics INSTANCE = new Analytics();

        /**
         * The one open connection. The loop thread sets and clears it, while senders and stop()
         * read it; it is volatile so each sees the latest value.
         */
        public volatile Socket socket;

        public final StateHolder stateHolder = new StateHolder();

        /**
         * One thread for all writes keeps frames from different callers from interleaving on the
         * stream.
         */
        private final ExecutorService writer = Executors.newSingleThreadExecutor();

        /**
         * Nothing is sent while there is no connected socket.
         */
        public void send(short msgId, String content) {
            // Read once into a local, so the checks and the write use the same socket even if the
            // loop clears the field meanwhile.
            final Socket target = socket;
            if (target == null || !target.isConnected() || target.isClosed()) {
                return;
            }
            write(target, new MsgDataBean(msgId, content).parse());
        }

        /** Frames go out one at a time, in order, on the writer thread. */
        void write(final Socket target, final byte[] frame) {
            // A write that fails is printed and dropped; nothing retries it or closes the socket.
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

        public void track(short msgId, String content) {
            send(msgId, content);
        }

        /** Connects again if a server is set and the socket was closed for good. */
        public void start() {
            // Reuses the last host and port. After disconnect() they are still set, so this starts
            // a new loop; after setServer("", -1), running stays false.
            Holder holder = Holder.INSTANCE;
            holder.setServer(holder.host, holder.port);
        }

        /** Drops the current connection; while a server is set the socket connects again. */
        public void stop() {
            // Closing the socket is all this does: the blocked read then fails, and the loop's
            // finally clears ready and the socket field.
            Socket current = socket;
            if (current != null) {
                try {
                    current.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
