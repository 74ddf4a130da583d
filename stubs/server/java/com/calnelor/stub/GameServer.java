package com.calnelor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the cloud-game server's long-lived socket: a plain TCP server on 127.0.0.1, not a
 * rebuild of the real one. It speaks the app's frame (20-byte little-endian header: signature,
 * total length, message id, format 3, 8 zero bytes; JSON body {code, data}), with the message ids
 * of the app's socket client (app.analytics.EventTracker). It authorizes the user's token from the
 * API stand-in's data, answers a queue request (49, or a switch 52) with queue position pushes, then
 * a start-game push naming 127.0.0.1 (for a game, launch-state pushes follow), then remaining-time
 * pushes, also sent on a sync request (38); cancel queue (56) and close game (55) put the user back
 * to idle. After the auth it pushes the pool list (40) and the PC queue lengths (41): each pool's
 * length in the data plus the users queued in it now, pushed to every session when that changes.
 * It also authorizes the other users' tokens of the data ("tokens"). A game whose user's time has
 * run out ends with the time-out stop reason. On-hook (34) is a member's, and loading an archive
 * (113) loads the game on one of the user's archives of it. When the API stand-in changes the
 * user's coins, unused cards or VIP state, the user's apps get the state refresh push (10), and the
 * remaining time (51) again when a card adds time. The API stand-in's system profile names its host
 * and port.
 */
public final class GameServer {

    static final int SIG = 0x2E706B67;
    static final short AUTH = 1, HEARTBEAT = 2, USER_STATE = 3, GAME_DURATION = 6, LAUNCH_STATE = 7,
            SYNC = 38, POOL_LIST = 40, PC_QUEUE = 41, QUEUE = 49, START_GAME = 50, REMAIN_TIME = 51,
            SWITCH = 52, CLOSE_GAME = 55, CANCEL_QUEUE = 56, STATE_REFRESH = 10;
    static final short HANG_UP = 34, LOAD_ARCHIVE = 113;
    /** The duration push's stop reason when the user's time has run out (SocketGameDurationModel.NO_TIME_STOP). */
    static final int NO_TIME_STOP = 2;
    /** The state refresh push's note_type for the coins, the unused cards and the VIP state (SocketStateRefreshModel). */
    static final int COINS = 2, PACK_COUNT = 3, VIP_STATE = 6;

    /** Milliseconds between two queue pushes, and between two remaining-time pushes. */
    public static long queueStepMillis = 300;
    public static long remainStepMillis = 10_000;

    private final ApiServer api;
    private final ServerSocket server;
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(1);
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    private GameServer(ApiServer api, ServerSocket server) {
        this.api = api;
        this.server = server;
    }

    public static GameServer start(ApiServer api) {
        try {
            GameServer game = new GameServer(api, new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")));
            Thread accept = new Thread(game::accept, "game-server");
            accept.setDaemon(true);
            accept.start();
            return game;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops accepting and drops the connected apps. */
    public void stop() {
        timer.shutdownNow();
        try {
            server.close();
            for (Session s : sessions) {
                s.socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Session session = new Session(server.accept());
                sessions.add(session);
                Thread t = new Thread(session::run, "game-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The user's apps (sessions authorized with the user's token), not those of the other users. */
    private List<Session> userSessions() {
        List<Session> apps = new ArrayList<>();
        for (Session s : sessions) {
            if (s.authorized && s.token.equals(api.user().get("token").getAsString())) {
                apps.add(s);
            }
        }
        return apps;
    }

    /** The user's state changed: each of the user's apps gets the refresh push, note_type and info {key: value}. */
    void refresh(int noteType, String key, int value) {
        JsonObject info = new JsonObject();
        info.addProperty(key, value);
        JsonObject refresh = new JsonObject();
        refresh.addProperty("note_type", noteType);
        refresh.addProperty("info", info.toString());
        for (Session s : userSessions()) {
            s.push(STATE_REFRESH, 0, refresh);
        }
    }

    /** The user's time changed: each of the user's apps gets the remaining time. */
    void timeChanged() {
        for (Session s : userSessions()) {
            synchronized (s) {
                s.remainTime();
            }
        }
    }

    /** A pool's queue changed (a user joined or left it): every authorized app gets the lengths. */
    private void queuesChanged() {
        for (Session s : sessions) {
            if (s.authorized) {
                s.pcQueues();
            }
        }
    }

    /** One client connection and its user's queue or game. */
    private final class Session {
        final Socket socket;
        boolean authorized;
        volatile String token = "";
        int gameId;
        String poolId = "";
        /** The pool this user queues in, else null. */
        volatile String queuedIn;
        long startedAt;
        int archiveId;
        ScheduledFuture<?> task;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                byte[] head = new byte[20];
                while (true) {
                    in.readFully(head);
                    ByteBuffer bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                    if (bb.getInt() != SIG) {
                        return;
                    }
                    byte[] body = new byte[bb.getInt() - 20];
                    short id = bb.getShort();
                    in.readFully(body);
                    String text = new String(body, Charset.defaultCharset());
                    JsonObject json = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                    synchronized (this) {
                        handle(id, json);
                    }
                }
            } catch (IOException e) {
                cancel();
            } finally {
                sessions.remove(this);
                if (queuedIn != null) {
                    queuedIn = null;
                    queuesChanged();
                }
            }
        }

        void handle(short id, JsonObject body) {
            if (id == HEARTBEAT) {
                JsonObject time = new JsonObject();
                time.addProperty("Time", System.currentTimeMillis() / 1000);
                push(HEARTBEAT, 0, time);
                return;
            }
            if (id == AUTH) {
                token = body.has("Token") ? body.get("Token").getAsString() : "";
                authorized = !token.isEmpty() && (token.equals(api.user().get("token").getAsString()) || api.data.getAsJsonObject("tokens").has(token));
                if (!authorized) {
                    push(AUTH, 10, null);
                    return;
                }
                JsonObject version = new JsonObject();
                version.addProperty("PoolVersion", 1);
                push(AUTH, 0, version);
                poolList();
                state(0);
                remainTime();
                pcQueues();
                return;
            }
            if (!authorized) {
                return;
            }
            switch (id) {
                case QUEUE:
                case SWITCH:
                    cancel();
                    gameId = body.has("GameID") ? body.get("GameID").getAsInt() : 0;
                    poolId = body.has("PoolID") && !body.get("PoolID").isJsonNull() ? body.get("PoolID").getAsString() : "";
                    state(1);
                    queue(2);
                    break;
                case CANCEL_QUEUE:
                    cancel();
                    state(0);
                    break;
                case CLOSE_GAME:
                    long played = startedAt == 0 ? 0 : (System.currentTimeMillis() - startedAt) / 1000;
                    cancel();
                    state(0);
                    JsonObject duration = new JsonObject();
                    duration.addProperty("GameDuration", played);
                    duration.addProperty("StopReason", 0);
                    push(GAME_DURATION, 0, duration);
                    break;
                case POOL_LIST:
                    poolList();
                    break;
                case SYNC:
                    remainTime();
                    break;
                case PC_QUEUE:
                    pcQueues();
                    break;
                case HANG_UP:
                    hangUp(body);
                    break;
                case LOAD_ARCHIVE:
                    loadArchive(body.has("ArchiveId") ? body.get("ArchiveId").getAsInt() : 0);
                    break;
                default:
                    break;
            }
        }

        /** Pushes the queue position, counting down to the start of the game. */
        void queue(int position) {
            JsonObject queue = new JsonObject();
            queue.addProperty("GameID", gameId);
            queue.addProperty("QueueNumber", position);
            push(QUEUE, 0, queue);
            task = timer.schedule(() -> {
                synchronized (this) {
                    if (position > 1) {
                        queue(position - 1);
                    } else {
                        startGame();
                    }
                }
            }, queueStepMillis, TimeUnit.MILLISECONDS);
        }

        void startGame() {
            archiveId = 0;
            state(2);
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", 0x7F000001L);
            ip.addProperty("port", port());
            ip.addProperty("type", api.data.getAsJsonObject("isp").get("ispCode").getAsInt());
            JsonArray ips = new JsonArray();
            ips.add(ip);
            JsonObject start = new JsonObject();
            start.add("iplist", ips);
            start.addProperty("SessionId", "s-" + System.currentTimeMillis());
            start.addProperty("GuestNo", "1");
            start.addProperty("HangUpStatus", 2);
            start.addProperty("GameID", gameId);
            push(START_GAME, 0, start);
            startedAt = System.currentTimeMillis();
            if (gameId > 0) {
                launchState(17);
                timer.schedule(() -> {
                    synchronized (this) {
                        launchState(258);
                    }
                }, queueStepMillis, TimeUnit.MILLISECONDS);
            }
            task = timer.scheduleAtFixedRate(this::playing, remainStepMillis, remainStepMillis, TimeUnit.MILLISECONDS);
        }

        /** While a game is played: the time left, or the game's end once the user's time has run out. */
        void playing() {
            synchronized (this) {
                if (timeLeft() > 0) {
                    remainTime();
                    return;
                }
                long played = (System.currentTimeMillis() - startedAt) / 1000;
                cancel();
                state(0);
                JsonObject duration = new JsonObject();
                duration.addProperty("GameDuration", played);
                duration.addProperty("StopReason", NO_TIME_STOP);
                push(GAME_DURATION, 0, duration);
            }
        }

        long timeLeft() {
            long used = startedAt == 0 ? 0 : (System.currentTimeMillis() - startedAt) / 1000;
            return api.user().getAsJsonObject("duration").get("dur_num").getAsLong() - used;
        }

        /**
         * On-hook (34) {Action, Timeout}: a member's right (code 12 for others, 1 with no game being
         * played); the answer echoes Action, with Status 0 (the game stays on).
         */
        void hangUp(JsonObject body) {
            JsonObject vip = api.user().getAsJsonObject("vip_info");
            if (vip.get("vip_level").getAsInt() <= 0 || vip.get("expired").getAsBoolean()) {
                push(HANG_UP, 12, null);
                return;
            }
            if (startedAt == 0) {
                push(HANG_UP, 1, null);
                return;
            }
            JsonObject hangUp = new JsonObject();
            hangUp.addProperty("Action", body.has("Action") ? body.get("Action").getAsInt() : 0);
            hangUp.addProperty("Status", 0);
            push(HANG_UP, 0, hangUp);
        }

        /**
         * Load archive (113) {ArchiveId}: the game being played is loaded on one of the user's
         * archives of it (the API stand-in's "archives"): it reports itself loaded on that archive
         * (launch state 258 with its ArchiveId) and the answer has code 0; any other id, or no game
         * being played, has code 1.
         */
        void loadArchive(int id) {
            boolean found = false;
            for (JsonElement e : api.list("archives")) {
                JsonObject archive = e.getAsJsonObject();
                found |= archive.get("id").getAsInt() == id && archive.get("game_id").getAsInt() == gameId;
            }
            if (!found || startedAt == 0) {
                push(LOAD_ARCHIVE, 1, null);
                return;
            }
            archiveId = id;
            launchState(258);
            push(LOAD_ARCHIVE, 0, null);
        }

        /** A game (a cloud PC has none) reports its launch: 17 started, 258 loaded. */
        void launchState(int state) {
            JsonObject launch = new JsonObject();
            launch.addProperty("State", state);
            launch.addProperty("ArchiveId", archiveId);
            launch.addProperty("GameID", gameId);
            push(LAUNCH_STATE, 0, launch);
        }

        void cancel() {
            if (task != null) {
                task.cancel(false);
                task = null;
            }
            startedAt = 0;
        }

        void state(int userState) {
            String was = queuedIn;
            queuedIn = userState == 1 ? poolId : null;
            JsonObject state = new JsonObject();
            state.addProperty("UserState", userState);
            state.addProperty("SpeedState", 0);
            state.addProperty("RunType", 1);
            state.addProperty("GameID", userState == 0 ? 0 : gameId);
            state.addProperty("PoolID", userState == 0 ? "" : poolId);
            push(USER_STATE, 0, state);
            if (!Objects.equals(was, queuedIn)) {
                queuesChanged();
            }
        }

        /** The user's time left, less the time of the game being played. */
        void remainTime() {
            long used = startedAt == 0 ? 0 : (System.currentTimeMillis() - startedAt) / 1000;
            JsonObject remain = new JsonObject();
            remain.addProperty("CostDur", used);
            remain.addProperty("TimeLeft", api.user().getAsJsonObject("duration").get("dur_num").getAsLong() - used);
            push(REMAIN_TIME, 0, remain);
        }

        void pcQueues() {
            JsonArray queues = new JsonArray();
            for (JsonElement e : api.list("pools")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                int len = e.getAsJsonObject().get("queue_len").getAsInt();
                for (Session s : sessions) {
                    len += id.equals(s.queuedIn) ? 1 : 0;
                }
                JsonObject q = new JsonObject();
                q.addProperty("PoolID", id);
                q.addProperty("QueueLen", len);
                queues.add(q);
            }
            JsonObject list = new JsonObject();
            list.add("QueueList", queues);
            push(PC_QUEUE, 0, list);
        }

        void poolList() {
            JsonArray pools = new JsonArray();
            for (JsonElement e : api.list("pools")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pool = new JsonObject();
                pool.addProperty("poolid", p.get("id").getAsString());
                pool.addProperty("name", p.get("name").getAsString());
                JsonArray ips = new JsonArray();
                for (JsonElement ip : p.getAsJsonArray("iplist")) {
                    JsonObject node = new JsonObject();
                    node.addProperty("ip", toLong(ip.getAsJsonObject().get("ip").getAsString()));
                    ips.add(node);
                }
                pool.add("iplist", ips);
                pools.add(pool);
            }
            JsonObject list = new JsonObject();
            list.add("poollist", pools);
            push(POOL_LIST, 0, list);
        }

        long toLong(String ip) {
            long value = 0;
            for (String part : ip.split("\\.")) {
                value = (value << 8) | Long.parseLong(part);
            }
            return value;
        }

        void push(short id, int code, JsonObject data) {
            JsonObject msg = new JsonObject();
            msg.addProperty("code", code);
            if (data != null) {
                msg.add("data", data);
            }
            byte[] body = msg.toString().getBytes(Charset.defaultCharset());
            ByteBuffer bb = ByteBuffer.allocate(20 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            bb.putInt(SIG).putInt(20 + body.length).putShort(id).putShort((short) 3).putLong(0).put(body);
            try {
                OutputStream out = socket.getOutputStream();
                synchronized (socket) {
                    out.write(bb.array());
                    out.flush();
                }
            } catch (IOException e) {
                cancel();
            }
        }
    }
}
