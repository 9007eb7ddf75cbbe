/*
 * Binds to localhost only and routes every /api/ request in handle(). An unknown method or path
 * gets an empty 404. A RuntimeException, such as a missing field or malformed JSON, becomes a 400
 * carrying its message. An IOException from reading a data file is not caught and leaves handle().
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's API server, which cannot be had: it listens on this machine at the port of
 * the app's URL strings (mtap, api_country_code). It answers from the request and its data files:
 * POST /api/tools (data/tools.json, the asking package left out), GET /api/country (the caller's
 * address against data/countries.tsv, longest prefix wins), POST /api/upgrade (the newest release of
 * data/releases.json when newer than the asking version_code), GET /api/download/&lt;file&gt; and
 * GET /api/icon/&lt;file&gt; (files of data/).
 */
public class ApiServer implements HttpHandler {

    private final HttpServer server;
    private final File dataDir;

    private ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this);
        server.start();
    }

    public static ApiServer start(int port, File dataDir) {
        try {
            return new ApiServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in cannot listen on " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        try {
            if (post && path.equals("/api/tools")) {
                sendJson(exchange, tools(readJson(exchange)));
            } else if (post && path.equals("/api/upgrade")) {
                sendJson(exchange, upgrade(readJson(exchange), exchange.getRequestHeaders().getFirst("Host")));
            } else if (!post && path.equals("/api/country")) {
                sendJson(exchange, country(exchange.getRemoteAddress().getAddress().getHostAddress()));
            } else if (!post && (path.startsWith("/api/download/") || path.startsWith("/api/icon/"))) {
                File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1));
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                } else {
                    send(exchange, 404, new byte[0], "text/plain");
                }
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The tools of data/tools.json, without the asking app itself. */
    private JsonArray tools(JsonObject request) throws IOException {
        String asking = request.has("package") ? request.get("package").getAsString() : "";
        JsonArray result = new JsonArray();
        for (JsonElement tool : JsonParser.parseString(readData("tools.json")).getAsJsonArray()) {
            if (!asking.equals(tool.getAsJsonObject().get("packageName").getAsString())) {
                result.add(tool);
            }
        }
        return result;
    }

    /** The country of the longest address prefix in data/countries.tsv that the address starts with. */
    private JsonObject country(String address) throws IOException {
        String best = null;
        String code = null;
        for (String line : readData("countries.tsv").split("\n")) {
            String[] cells = line.trim().split("\t");
            if (cells.length == 2 && !line.startsWith("#") && address.startsWith(cells[0])
                    && (best == null || cells[0].length() > best.length())) {
                best = cells[0];
                code = cells[1];
            }
        }
        JsonObject answer = new JsonObject();
        if (code != null) {
            answer.addProperty("countryCode", code);
        }
        return answer;
    }

    /** The newest release when it is newer than the asking version_code, else an empty object. */
    private JsonObject upgrade(JsonObject request, String host) throws IOException {
        int asking = request.get("version_code").getAsInt();
        JsonObject newest = null;
        for (JsonElement release : JsonParser.parseString(readData("releases.json")).getAsJsonArray()) {
            JsonObject r = release.getAsJsonObject();
            if (newest == null || r.get("version_code").getAsInt() > newest.get("version_code").getAsInt()) {
                newest = r;
            }
        }
        JsonObject answer = new JsonObject();
        if (newest != null && newest.get("version_code").getAsInt() > asking) {
            for (String key : new String[]{"version_code", "version_name", "cancel_update", "gp_link",
                    "activity_title", "activity_message"}) {
                answer.add(key, newest.get(key));
            }
            answer.addProperty("download_url", "http://" + host + "/api/download/" + newest.get("file").getAsString());
        }
        return answer;
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
