package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (not the real service): a small HTTPS server holding its data in memory, seeded from
 * seed.json. Every app endpoint is a form POST answered with {result, err_msg, data}; see the area classes for the
 * paths. Args: key store (JKS, password "changeit", alias server), port, optional log file (default
 * target/standin.log). The seed file comes from -Dstandin.seed (default stubs/server/standin/seed.json).
 * Paths are matched without case, after dropping the leading "/" and anything up to and including "api/"; a path
 * it doesn't know is answered with 404. Every request is logged one line to the log file, with the SMS codes "sent"
 * ("SMS to tel: code").
 * Test-facing paths (not the app's): GET /standin/ping ("ok"); POST /standin/push?uid=N or ?alias=TEL (the pushes
 * queued for that user, taken); POST /standin/review?what=user|speed|luyan|special|article&id=N&status=S[&reason=] (an operator's
 * review, see Content.review).
 */
public class StandInServer {

    /** A path's handler: returns the data of a successful answer, or throws Fail, or returns a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static PrintStream log;
    static Store store;

    public static void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String keystore = args[0];
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String logFile = args.length > 2 ? args[2] : "target/standin.log";
        java.io.File lf = new java.io.File(logFile);
        if (lf.getParentFile() != null) lf.getParentFile().mkdirs();
        log = new PrintStream(new FileOutputStream(lf, true), true, "UTF-8");

        store = Store.load(System.getProperty("standin.seed", "stubs/server/standin/seed.json"));
        Auth.register();
        Users.register();
        Ask.register();
        Business.register();
        Indent.register();
        Speed.register();
        Luyan.register();
        Collects.register();
        Content.register();

        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        String ip = System.getProperty("standin.ip", "127.0.0.1");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log("stand-in listening on " + ip + ":" + port + " (" + routes.size() + " paths)");
    }

    static void log(String line) {
        if (log != null) log.println(line);
        System.out.println(line);
    }

    /** Path as routed: leading "/" and anything up to and including "api/" dropped, lower case. */
    static String key(String rawPath) {
        String p = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        String low = p.toLowerCase(Locale.ROOT);
        int i = low.indexOf("api/");
        if (i >= 0 && (i == 0 || low.charAt(i - 1) == '/')) p = p.substring(i + 4);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    private static void exchange(HttpExchange ex) {
        try {
            String path = key(ex.getRequestURI().getRawPath());
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || ct.toLowerCase(Locale.ROOT).contains("form"))) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            log(ex.getRequestMethod() + " /" + path + " " + shortParams(params));
            Reply reply;
            int status = 200;
            if (path.equals("standin/ping")) {
                reply = Reply.text("ok");
            } else if (path.equals("standin/push")) {
                synchronized (store) {
                    // by uid, or by alias (the phone the app's push stand-in polls with)
                    JSONObject who = params.containsKey("alias") ? store.userByTel(params.get("alias")) : null;
                    int uid = who != null ? who.getIntValue("id") : Req.toInt(params.get("uid"));
                    reply = Reply.json(Reply.text(store.takePushes(uid)));
                }
            } else if (Pages.isImage(path)) {
                synchronized (store) {
                    reply = Pages.image(path);
                }
            } else {
                Handler h = routes.get(path);
                if (h == null && Pages.isPage(path)) {
                    h = Pages::page;
                }
                if (h == null) {
                    log("  unknown endpoint: /" + path);
                    reply = Reply.envelope(0, "unknown endpoint", "");
                    status = 404;
                } else {
                    Req r = new Req(path, params);
                    try {
                        Object out;
                        synchronized (store) {
                            out = h.handle(r);
                        }
                        reply = out instanceof Reply ? (Reply) out : Reply.envelope(1, "", out);
                    } catch (Fail f) {
                        log("  refused: " + f.getMessage());
                        reply = Reply.envelope(0, f.getMessage(), "");
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } catch (Throwable t) {
            log("  error: " + t);
            t.printStackTrace(log);
            try {
                byte[] b = JSON.toJSONString(envelope(0, "server error: " + t, "")).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static JSONObject envelope(int result, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("result", result);
        o.put("err_msg", msg);
        o.put("data", data == null ? "" : data);
        return o;
    }

    private static String shortParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equals("code") || e.getKey().equals("app")) continue;
            String v = e.getValue();
            if (v.length() > 80) v = v.substring(0, 20) + "...(" + v.length() + " chars)";
            sb.append(e.getKey()).append('=').append(v).append(' ');
        }
        return sb.toString().trim();
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

}
