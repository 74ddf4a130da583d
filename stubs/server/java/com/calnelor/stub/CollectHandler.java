package com.calnelor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's collect server (com.obvivex.analyticssdk), mounted at
 * /analytics. POST /analytics/data takes the SDK's binary packet (format 6, tagged values as
 * DataWriter writes them), decodes its sessions (with their page visits and events) and
 * exceptions and keeps them for reading; GET /analytics/device (device report) and
 * GET /analytics/sign (host registration) are accepted. Every accepted request is answered
 * {"code":0}, a packet that can't be read HTTP 400.
 */
public class CollectHandler implements HttpHandler {

    /** One uploaded session: its id, its page visits and its events (each the record's fields in order). */
    public static class Session {
        public String id;
        public long startTime;
        public final List<List<Object>> pages = new ArrayList<>();
        public final List<List<Object>> events = new ArrayList<>();
    }

    public final List<Session> sessions = Collections.synchronizedList(new ArrayList<Session>());
    public final List<List<Object>> exceptions = Collections.synchronizedList(new ArrayList<List<Object>>());
    public volatile int packets;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        if (path.endsWith("/data")) {
            try {
                readPacket(new DataInputStream(new java.io.ByteArrayInputStream(body)));
                packets++;
            } catch (IOException | RuntimeException e) {
                status = 400;
            }
        } else if (!path.endsWith("/device") && !path.endsWith("/sign")) {
            status = 404;
        }
        byte[] answer = (status == 200 ? "{\"code\":0,\"message\":\"ok\"}" : "{\"code\":1}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** All page visits received for the session with this id, in arrival order. */
    public List<List<Object>> pagesOf(String sessionId) {
        List<List<Object>> pages = new ArrayList<>();
        synchronized (sessions) {
            for (Session s : sessions) if (s.id.equals(sessionId)) pages.addAll(s.pages);
        }
        return pages;
    }

    private void readPacket(DataInputStream in) throws IOException {
        if (((Number) value(in)).intValue() != 6) throw new IOException("packet format");
        value(in); // app key
        value(in); // app id
        record(in); // app info
        record(in); // device info
        int items = ((Number) value(in)).intValue();
        List<Session> got = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            value(in); // field count of the item (2)
            int type = ((Number) value(in)).intValue();
            if (type == 2) {
                got.add(session(in));
            } else if (type == 3) {
                exceptions.add(record(in));
            } else {
                record(in);
            }
        }
        sessions.addAll(got);
    }

    private Session session(DataInputStream in) throws IOException {
        count(in);
        Session s = new Session();
        s.id = (String) value(in);
        s.startTime = (Long) value(in);
        value(in); // kind
        value(in); // end time
        for (int n = count(in); n > 0; n--) s.pages.add(record(in));
        for (int n = count(in); n > 0; n--) s.events.add(record(in));
        value(in); // network state
        return s;
    }

    private static List<Object> record(DataInputStream in) throws IOException {
        List<Object> fields = new ArrayList<>();
        for (int n = count(in); n > 0; n--) fields.add(value(in));
        return fields;
    }

    private static int count(DataInputStream in) throws IOException {
        if (in.readByte() != 7) throw new IOException("count expected");
        return in.readInt();
    }

    /** One tagged value: 0 null, 1 int, 2 long, 3 double, 4 string, 5 bytes, 6 boolean, 9 map, 10 long array. */
    private static Object value(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 0: return null;
            case 1: return in.readInt();
            case 2: return in.readLong();
            case 3: return in.readDouble();
            case 4: case 5: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return tag == 4 ? new String(b, StandardCharsets.UTF_8) : b;
            }
            case 6: return in.readByte() != 0;
            case 9: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (int n = in.readInt(); n > 0; n--) map.put((String) value(in), value(in));
                return map;
            }
            case 10: {
                Long[] a = new Long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = (Long) value(in);
                return a;
            }
            default: throw new IOException("unknown tag " + tag);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
