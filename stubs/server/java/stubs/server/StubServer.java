package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the apps' servers (their hosts can't be reached here). A small HTTP server on
 * 127.0.0.1; the JVM's proxy settings send every plain-http request of the app to it, with the
 * original URL in the request line. It answers by path: the routes each part registers compute
 * their answer from the request and the data files under stubs/server/data; any other path is
 * served from data/static when such a file exists (the JSON files the apps fetch), else 404.
 */
public final class StubServer {

    /** One request: the host and path of the original URL, query and form fields merged. */
    public static final class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A route answers an object (written as JSON), a String (as text) or a byte[]; null is 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once and points the JVM's http proxy at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            ShellRoutes.register();
            HomeRoutes.register();
            DestRoutes.register();
            MeRoutes.register();
            ZhlyRoutes.register();
            route("api/wtcp-kb/pub/doc/search", EsSearch::handle);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return server.getAddress().getPort();
    }

    /** Registers a route; the path has no leading slash, e.g. "api/ticket/list". */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** The folder of the data files: the system property stubserver.data, else stubs/server/data. */
    public static File dataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    public static File dataFile(String relative) {
        return new File(dataDir(), relative);
    }

    /** Reads a JSON data file (relative to the data folder). */
    public static JsonElement json(String relative) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile(relative).toPath()), StandardCharsets.UTF_8));
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Request r = parse(ex);
            Handler h = ROUTES.get(r.path);
            Object answer = h == null ? staticFile(r.path) : h.handle(r);
            if (answer == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = contentType(r.path);
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                String s = ((String) answer).trim();
                if (!s.startsWith("{") && !s.startsWith("[")) {
                    type = "text/plain; charset=utf-8";
                }
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        r.host = host == null ? "" : host;
        String path = uri.getRawPath() == null ? "" : URLDecoder.decode(uri.getRawPath(), "UTF-8");
        r.path = path.startsWith("/") ? path.substring(1) : path;
        r.headers.putAll(ex.getRequestHeaders());
        fields(uri.getRawQuery(), r.params);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            r.body = buf.toByteArray();
        }
        String ct = r.header("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            fields(r.bodyText(), r.params);
        }
        return r;
    }

    private static void fields(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] staticFile(String path) throws IOException {
        File f = new File(dataFile("static"), path);
        if (path.contains("..") || !f.isFile()) {
            return null;
        }
        return Files.readAllBytes(f.toPath());
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }
}
