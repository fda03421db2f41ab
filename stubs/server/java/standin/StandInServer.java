// Stand-in for the app's backend (it cannot be had): a small working server, JDK only, that keeps
// its state in memory and computes every answer from the request and that state. It listens on
// ports 80 (http) and 443 (https) of the address that the JVM setting jdk.net.hosts.file
// (stubs/server/hosts: 127.0.0.1) gives the app's hosts. Under /api/ the body is the bean itself and an error is a non-2xx
// status with {"message"}; under /electric/app/ it is {"code", "msg", "data"}. The file hosts
// answer any path with a small image.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** A call's answer: any object, written as JSON; a String is written as it is. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    public static final Path DIR = findDir();
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static boolean registered;
    private static HttpServer http, https;
    /** Per path: the scheme of its last request ("http" or "https") and how many came (read by the tests). */
    public static final Map<String, String> SCHEMES = new java.util.concurrent.ConcurrentHashMap<>();
    public static final Map<String, Integer> HITS = new java.util.concurrent.ConcurrentHashMap<>();

    public static synchronized void start() throws Exception {
        if (http != null) return;
        if (!registered) {
            Settings.register();
            Accounts.register();
            Auth.register();
            News.register();
            Wallet.register();
            Community.register();
            Stations.register();
            Charging.register();
            registered = true;
        }
        InetAddress address = InetAddress.getByName("api.example");
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https = tls;
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StandInServer::serve);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
        }
        log("listening on " + address.getHostAddress() + ":80 and :443");
    }

    /** Stops listening; the state stays for the next start. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    /** Registers a handler; a pattern's {name} parts match one path segment each. */
    public static void route(String method, String pattern, Handler handler) {
        ROUTES.add(new Object[]{method, pattern.split("/"), handler});
    }

    public static void log(String message) {
        System.out.println("[server] " + message);
    }

    public static String readData(String name) {
        try {
            return new String(Files.readAllBytes(DIR.resolve("data").resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        SCHEMES.put(path, ex instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http");
        HITS.merge(path, 1, Integer::sum);
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (host.startsWith("file") || host.startsWith("upload") && !path.startsWith("/electric/")) {
                out = Files.readAllBytes(DIR.resolve(path.endsWith(".mp4") ? "data/video.mp4" : "data/image.png"));
                type = path.endsWith(".mp4") ? "video/mp4" : "image/png";
            } else {
                Object answer;
                try {
                    answer = dispatch(ex, path);
                } catch (ApiError e) {
                    if (path.startsWith("/electric/app/")) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("code", e.code);
                        m.put("msg", e.getMessage());
                        answer = m;
                    } else {
                        status = e.status;
                        answer = java.util.Collections.singletonMap("message", e.getMessage());
                    }
                }
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(java.util.Collections.singletonMap("message", "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + host + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(HttpExchange ex, String path) throws ApiError, IOException {
        String[] parts = path.split("/");
        for (Object[] route : ROUTES) {
            String[] pattern = (String[]) route[1];
            if (!route[0].equals(ex.getRequestMethod()) || pattern.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                else match = pattern[i].equals(parts[i]);
            }
            if (match) return ((Handler) route[2]).handle(new Call(ex, vars));
        }
        throw new ApiError(404, "接口不存在: " + path);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static Path findDir() {
        Path p = Paths.get("").toAbsolutePath();
        while (p != null && !Files.isDirectory(p.resolve("stubs/server/data"))) p = p.getParent();
        return (p == null ? Paths.get("") : p).resolve("stubs/server");
    }
}
