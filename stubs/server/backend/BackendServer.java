/*
 * Stands in for the app's server, its SMS gateway and its Aliyun OSS bucket: an HTTP server on 127.0.0.1 that the
 * app reaches as its HTTP proxy (http.proxyHost/http.proxyPort). Requests under /Home/ (any host) go to the route
 * table in Routes and are answered in the envelope {"code":0,"msg":"…","data":…}; any other path is object storage:
 * a PUT stores the bytes under host + path, a GET gives them back; the seeded web pages are such objects.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store db = new Store();
    private final Map<String, byte[]> objects = new HashMap<>();

    private BackendServer(int port) throws IOException {
        // Web pages (seed table "page") are served at their url like stored objects.
        for (JsonObject page : db.rows("page"))
            objects.put(page.get("url").getAsString().replaceFirst("^https?://", ""), page.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded afresh on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on a free port and makes it this JVM's HTTP proxy, so the app's calls reach it. */
    public static BackendServer startAsProxy() {
        BackendServer s = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        System.clearProperty("http.nonProxyHosts");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone (the server also prints it), or null. */
    public static String lastCode(String phone) {
        return Routes.CODES.get(phone);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getPath();
            byte[] body = read(ex.getRequestBody());
            if (path.toLowerCase().startsWith("/home/")) api(ex, host, path, uri.getRawQuery(), body);
            else object(ex, host + path, body);
        } finally {
            ex.close();
        }
    }

    private void object(HttpExchange ex, String key, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            synchronized (objects) {
                objects.put(key, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + Routes.md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] data;
        synchronized (objects) {
            data = objects.get(key);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String k = key.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", k.endsWith(".html") ? "text/html;charset=utf-8" : k.endsWith(".png") ? "image/png" : k.matches(".*\\.jpe?g$") ? "image/jpeg"
                : k.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        ex.getResponseHeaders().set("ETag", "\"" + Routes.md5(data) + "\"");
        ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : data.length);
        if (!method.equals("HEAD")) ex.getResponseBody().write(data);
    }

    private void api(HttpExchange ex, String host, String path, String query, byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(query, params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        JsonObject json = null;
        if (type.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet())
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9), host, params);
        else form(new String(body, StandardCharsets.UTF_8), params);
        JsonObject out = new JsonObject();
        Function<Routes.Req, Object> route = Routes.ROUTES.get(path.toLowerCase());
        synchronized (db) {
            try {
                if (route == null) throw new Routes.Fail("接口不存在: " + path);
                Routes.Req r = new Routes.Req(db, host, params, json, ex.getRequestHeaders().getFirst("token"));
                Object data = route.apply(r);
                out.addProperty("code", 0);
                out.addProperty("msg", r.msg);
                out.add("data", GSON.toJsonTree(data));
            } catch (RuntimeException e) {
                out.addProperty("code", 1);
                out.addProperty("msg", e instanceof Routes.Fail ? e.getMessage() : "参数错误: " + e);
            }
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form fields go to params; each file is stored as an object under /upload/ on the called host, its URL added to param "files". */
    private void multipart(byte[] body, String boundary, String host, Map<String, String> params) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder files = new StringBuilder();
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String key = "/upload/" + System.nanoTime() + "-" + head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                synchronized (objects) {
                    objects.put(host + key, value.getBytes(StandardCharsets.ISO_8859_1));
                }
                files.append(files.length() == 0 ? "" : "|").append("http://").append(host).append(key);
            } else params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        params.put("files", files.toString());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
