/*
 * Stands in for the app's server, its SMS gateway and its Aliyun OSS bucket: an HTTP proxy on 127.0.0.1 that the
 * app reaches through the JVM's proxy settings (http(s).proxyHost/proxyPort). A plain request goes on to an HTTP
 * server; a CONNECT (an https URL) opens a tunnel whose TLS ends in the proxy, under the stand-in's own certificate
 * for the API host (made once by the JDK's keytool), and its requests go on to a second one. Requests under /Home/
 * (any host) go to the route table in Routes and are answered in the envelope {"code":0,"msg":"…","data":…}, over
 * https only; any other path is object storage: a PUT stores the bytes under host + path, a GET gives them back;
 * the seeded web pages are such objects.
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
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The API host of HttpConstant.BASE_URL, which the certificate names. */
    private static final String API_HOST = "admin.api-server.example";
    private static final String PASSWORD = "backend";
    private static File keyStore;
    private final ServerSocket proxy;
    private final HttpServer http;
    private final HttpServer secure;
    /** Made at the first tunnel, from the security providers the JVM has then (a test's, under Robolectric). */
    private SSLContext tlsContext;
    private final Store db = new Store();
    private final Map<String, byte[]> objects = new HashMap<>();

    private BackendServer(int port) throws IOException {
        // Web pages (seed table "page") are served at their url like stored objects.
        for (JsonObject page : db.rows("page"))
            objects.put(page.get("url").getAsString().replaceFirst("^https?://", ""), page.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
        http = serve(false);
        secure = serve(true);
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /** An HTTP server for the requests that came in plain or (tls) through a TLS tunnel. */
    private HttpServer serve(boolean tls) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> handle(ex, tls));
        server.start();
        return server;
    }

    /** The stand-in's key and self-signed certificate for API_HOST in a PKCS12 file, made once a JVM by keytool. */
    private static synchronized File keyStore() {
        if (keyStore == null) {
            try {
                File file = new File(Files.createTempDirectory("backend-tls").toFile(), "backend.p12");
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "backend",
                        "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + API_HOST, "-ext", "SAN=dns:" + API_HOST)
                        .redirectErrorStream(true).start();
                String out = new String(read(keytool.getInputStream()), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
                keyStore = file;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyStore;
    }

    private static KeyStore load() throws Exception {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            return ks;
        }
    }

    private synchronized SSLContext tls() throws IOException {
        if (tlsContext != null) return tlsContext;
        try {
            KeyStore ks = load();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(ks, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return tlsContext = context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * One proxy connection. A plain request goes on to the plain server as it came; a CONNECT is answered, then the
     * TLS that the client starts in the tunnel ends here, under the stand-in's certificate, and its requests go on to
     * the secure server.
     */
    private void tunnel(Socket proxied) {
        try (Socket plain = proxied) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b, head.write(b))
                if ((b = plain.getInputStream().read()) < 0) return;
            boolean connect = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            try (Socket server = new Socket("127.0.0.1", (connect ? secure : http).getAddress().getPort())) {
                Socket client = plain;
                if (connect) {
                    plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    client = tls().getSocketFactory().createSocket(plain, "127.0.0.1", plain.getPort(), true);
                    ((SSLSocket) client).setUseClientMode(false);
                } else server.getOutputStream().write(head.toByteArray());
                InputStream in = client.getInputStream();
                daemon(() -> pump(in, server));
                pump(server.getInputStream(), client);
            }
        } catch (IOException | RuntimeException closed) {
            // the client or the server closed the connection, or the handshake failed; the client sees it closed
        }
    }

    private static void pump(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
            if (!(to instanceof SSLSocket)) to.shutdownOutput();
            else to.close();
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "backend-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts a server seeded afresh on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on a free port and makes it this JVM's proxy (actAsProxy), so the app's calls reach it. */
    public static BackendServer startAsProxy() {
        BackendServer s = start(0);
        s.actAsProxy();
        return s;
    }

    /** Makes this server the JVM's HTTP and HTTPS proxy, and the stand-in's certificate the JVM's trust store. */
    public void actAsProxy() {
        for (String scheme : Arrays.asList("http", "https")) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        secure.stop(0);
    }

    /** The last SMS code sent to the phone (the server also prints it), or null. */
    public static String lastCode(String phone) {
        return Routes.CODES.get(phone);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
        try {
            KeyStore ks = load();
            File pem = new File(keyStore().getParentFile(), "backend.pem");
            Files.write(pem.toPath(), ("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(ks.getCertificate("backend").getEncoded())
                    + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII));
            System.out.println("Its certificate for " + API_HOST + ": " + pem);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex, boolean tls) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getPath();
            byte[] body = read(ex.getRequestBody());
            if (path.toLowerCase().startsWith("/home/")) api(ex, tls, host, path, uri.getRawQuery(), body);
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

    private void api(HttpExchange ex, boolean tls, String host, String path, String query, byte[] body) throws IOException {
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
                if (!tls) throw new Routes.Fail("请使用https访问接口");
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
