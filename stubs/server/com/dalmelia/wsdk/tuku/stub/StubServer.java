/*
 * Stand-in for the servers the app talks to and that can't be had here: the app's API server
 * (UrlConfig.Url.Api), Qiniu's upload server (UrlConfig.Url.Upload) and the image host. One small
 * HTTP server on 127.0.0.1 with its data in memory; the caller gives the atlases and images it
 * starts with. Run it alone with: java -cp target/test-classes com.dalmelia.wsdk.tuku.stub.StubServer
 */
package com.dalmelia.wsdk.tuku.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {

    private static final String ACCESS_KEY = "stub-ak";
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    /** Atlases by _id, each with its name and picture URLs. */
    public final Map<String, Atlas> atlases = new LinkedHashMap<>();
    /** Files by key: uploads and the image host's pictures. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The bodies of the download records posted, in order. */
    public final List<Map<String, String>> downloads = new ArrayList<>();
    /** How long an issued upload token lives; a negative value issues expired ones. */
    public volatile long tokenSeconds = 3600;

    public static class Atlas {
        public final String id;
        public final String name;
        public final List<String> pictures = new ArrayList<>();

        Atlas(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + host();
    }

    /** host:port, as Qiniu's SDK takes an upload host. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Atlas addAtlas(String name) {
        Atlas atlas = new Atlas(UUID.randomUUID().toString().replace("-", ""), name);
        atlases.put(atlas.id, atlas);
        return atlas;
    }

    /** Puts a picture on the image host and returns its URL. */
    public String addImage(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "/" + name;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/new/qiniu/upload/token")) {
                reply(ex, 200, "{\"code\":0,\"data\":{\"token\":\"" + token() + "\"}}");
            } else if (method.equals("POST") && path.equals("/")) {
                formUpload(ex);
            } else if (method.equals("GET") && path.equals("/new/pictureSet/save/list")) {
                reply(ex, 200, "{\"code\":0,\"data\":{\"list\":" + atlasList() + "}}");
            } else if (method.equals("POST") && path.equals("/new/pictureSet/save/download/picture")) {
                synchronized (this) {
                    downloads.add(form(ex));
                }
                reply(ex, 200, "{\"code\":0}");
            } else if (method.equals("PUT") && path.matches("/new/pictureSet/(pic/save|product/pic/save|pic/copy)")) {
                savePicture(ex, form(ex));
            } else if (method.equals("GET") && files.containsKey(path.substring(1))) {
                image(ex, files.get(path.substring(1)));
            } else {
                error(ex, 404, "not found", "error");
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e.getMessage()), "error");
        }
    }

    private synchronized String atlasList() {
        StringBuilder sb = new StringBuilder("[");
        for (Atlas a : atlases.values()) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"_id\":\"").append(a.id).append("\",\"name\":\"").append(a.name)
                    .append("\",\"count\":").append(a.pictures.size()).append('}');
        }
        return sb.append(']').toString();
    }

    private synchronized void savePicture(HttpExchange ex, Map<String, String> form) throws IOException {
        Atlas atlas = atlases.get(form.get("_id"));
        String url = form.get("image_url");
        if (atlas == null || url == null) {
            error(ex, 400, "no such atlas or picture", "error");
        } else if (atlas.pictures.contains(url)) {
            error(ex, 400, "already in the atlas", "duplicate");
        } else {
            atlas.pictures.add(url);
            reply(ex, 200, "{\"code\":0}");
        }
    }

    /** The picture, or for "?imageInfo" its size, or for "?imageView2/2/w/W/h/H" a copy that fits W x H. */
    private void image(HttpExchange ex, byte[] bytes) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null && query.startsWith("imageInfo")) {
            // Qiniu's imageInfo also gives the format, width and height; this stub gives only the
            // byte size.
            reply(ex, 200, "{\"size\":" + bytes.length + "}");
            return;
        }
        Matcher m = Pattern.compile("imageView2/2/w/(\\d+)/h/(\\d+)").matcher(query == null ? "" : query);
        if (m.find()) {
            bytes = fit(bytes, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        // Always labelled image/jpeg, and a scaled copy is always re-encoded as JPEG. Qiniu keeps
        // the picture's own format and type unless a format is asked for.
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        send(ex, 200, bytes);
    }

    private static byte[] fit(byte[] bytes, int w, int h) throws IOException {
        BufferedImage src = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (src == null || (src.getWidth() <= w && src.getHeight() <= h)) {
            return bytes;
        }
        double scale = Math.min((double) w / src.getWidth(), (double) h / src.getHeight());
        BufferedImage dst = new BufferedImage(Math.max(1, (int) (src.getWidth() * scale)),
                Math.max(1, (int) (src.getHeight() * scale)), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dst.createGraphics();
        g.drawImage(src, 0, 0, dst.getWidth(), dst.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(dst, "jpg", out);
        return out.toByteArray();
    }

    // ---- Qiniu: upload tokens and the form upload ----

    /** access key : urlsafe-base64(HMAC-SHA1(policy)) : urlsafe-base64(policy) */
    private String token() {
        long deadline = System.currentTimeMillis() / 1000 + tokenSeconds;
        String policy = b64(("{\"scope\":\"tuku\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(policy)) + ":" + policy;
    }

    /** Null for a good token, else why it is refused. */
    private static String checkToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(b64(hmac(parts[2])))) {
            return "bad token";
        }
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"deadline\":(-?\\d+)").matcher(policy);
        // Only the signature and deadline are checked. Qiniu also checks the policy's scope
        // against the bucket, but this stub never reads the scope.
        return m.find() && Long.parseLong(m.group(1)) >= System.currentTimeMillis() / 1000 ? null : "expired token";
    }

    private void formUpload(HttpExchange ex) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) {
            qiniuReply(ex, 400, "{\"error\":\"not a multipart form\"}");
            return;
        }
        Map<String, byte[]> parts = multipart(ex.getRequestBody().readAllBytes(), b.group(1));
        String refused = checkToken(parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null);
        if (refused != null) {
            qiniuReply(ex, 401, "{\"error\":\"" + refused + "\"}");
        } else if (!parts.containsKey("file") || !parts.containsKey("key")) {
            // Qiniu accepts a form upload without a key and names the file by its hash; this stub
            // refuses it with 400.
            qiniuReply(ex, 400, "{\"error\":\"file or key missing\"}");
        } else {
            String key = new String(parts.get("key"), StandardCharsets.UTF_8);
            files.put(key, parts.get("file"));
            // The hash here is the hex of Java's array hash code, unlike Qiniu, whose hash is the
            // file's content etag.
            qiniuReply(ex, 200, "{\"key\":\"" + key + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))) + "\"}");
        }
    }

    private static void qiniuReply(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        reply(ex, status, json);
    }

    /** The parts of a multipart/form-data body by their field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- plumbing ----

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** An error as the app reads it: its code, msg and status. */
    private static void error(HttpExchange ex, int status, String msg, String kind) throws IOException {
        reply(ex, status, "{\"code\":" + status + ",\"msg\":\"" + msg + "\",\"status\":\"" + kind + "\"}");
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.addAtlas("我的图集");
        System.out.println("stub server at " + server.url() + " (run the app with -Dtuku.api=" + server.url()
                + " -Dtuku.upload=" + server.host() + ")");
        Thread.currentThread().join();
    }
}
