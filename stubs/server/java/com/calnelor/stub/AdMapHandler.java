/*
 * Reads ad_data.json once when the handler is built, so a missing or unreadable file fails there
 * rather than on a request; in each form body the last advertId pair wins, and a known place is
 * answered from a deep copy, so the shared table never changes and only rId differs between
 * answers.
 */
package com.calnelor.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the splash ad aggregator's configuration server (cj.mobile's POST ad/map): for the
 * form's advertId it answers the ad sources to try from ad_data.json ({code 1, message, data
 * (waterfall), bid, rId, con, fp, lns, mId}); an advertId it doesn't know gets {code 0}.
 * Mounted with ApiServer.handle("/ad/", ...).
 */
public class AdMapHandler implements HttpHandler {
    private final JsonObject places;

    public AdMapHandler() {
        try (InputStream in = AdMapHandler.class.getResourceAsStream("ad_data.json")) {
            places = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String advertId = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("advertId")) {
                advertId = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        JsonObject reply;
        if (places.has(advertId)) {
            reply = places.getAsJsonObject(advertId).deepCopy();
            reply.addProperty("code", 1);
            reply.addProperty("message", "");
            reply.addProperty("rId", UUID.randomUUID().toString());
        } else {
            reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("message", "no ad place " + advertId);
        }
        System.out.println("[AdMap] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " advertId " + advertId + " -> code " + reply.get("code"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
