package snow.music.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's update server, which can't be had: serves a folder of releases on
 * 127.0.0.1. Each release is a subfolder holding release.properties (versionCode, versionName,
 * updataContent; UTF-8) and one .apk file.
 * <ul>
 * <li>POST /getNewVersion, form field nowVersionCode: the newest release whose versionCode is
 * above it, as JSON (versionCode, versionName, apkSize, updataContent, apkFile), or an empty
 * body when there is none.</li>
 * <li>GET /apk/&lt;apkFile&gt;: that APK; a Range header "bytes=N-" gets the rest from byte N.</li>
 * </ul>
 * Run: {@code java stubs/snow/music/host/UpdateServerStandIn.java <releases folder> [port, 8090]}
 */
public final class UpdateServerStandIn {
    private UpdateServerStandIn() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Update server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Serves releases on port (0: any free port) until stopped.
     */
    public static HttpServer start(File releases, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/getNewVersion", exchange -> newVersion(exchange, releases));
        server.createContext("/apk/", exchange -> apk(exchange, releases));
        server.start();
        return server;
    }

    private static void newVersion(HttpExchange exchange, File releases) throws IOException {
        long now = Long.MAX_VALUE;
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            if (field.startsWith("nowVersionCode=")) {
                now = Long.parseLong(URLDecoder.decode(field.substring("nowVersionCode=".length()), UTF_8));
            }
        }
        String body = "";
        long newest = now;
        for (File release : releases.listFiles(File::isDirectory)) {
            Properties info = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(new File(release, "release.properties")), UTF_8)) {
                info.load(in);
            }
            long versionCode = Long.parseLong(info.getProperty("versionCode"));
            File[] apks = release.listFiles((dir, name) -> name.endsWith(".apk"));
            if (versionCode > newest && apks.length > 0) {
                newest = versionCode;
                body = "{\"versionCode\":" + json(String.valueOf(versionCode))
                        + ",\"versionName\":" + json(info.getProperty("versionName", ""))
                        + ",\"apkSize\":" + apks[0].length()
                        + ",\"updataContent\":" + json(info.getProperty("updataContent", ""))
                        + ",\"apkFile\":" + json(release.getName() + "/" + apks[0].getName()) + "}";
            }
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void apk(HttpExchange exchange, File releases) throws IOException {
        File apk = new File(releases, exchange.getRequestURI().getPath().substring("/apk/".length()));
        String range = exchange.getRequestHeaders().getFirst("Range");
        long from = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (!apk.getCanonicalPath().startsWith(releases.getCanonicalPath() + File.separator) || !apk.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else if (from >= apk.length()) {
            exchange.sendResponseHeaders(416, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length() - 1) + "/" + apk.length());
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length() - from);
            try (InputStream in = new FileInputStream(apk); OutputStream out = exchange.getResponseBody()) {
                in.skipNBytes(from);
                in.transferTo(out);
            }
        }
        exchange.close();
    }

    /**
     * text as a JSON string.
     */
    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
