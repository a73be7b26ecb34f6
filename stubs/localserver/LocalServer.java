// Stand-in for the app's servers (the course audio host and the appmanage API), not the real
// servers: a small HTTP server on the loopback address. GET/HEAD serve the files under a root
// folder with their Content-Length (404 when absent), e.g. /csliyu_xxyw/rjb_term1/unit1.mp3 is
// <root>/csliyu_xxyw/rjb_term1/unit1.mp3. A POST to any path is recorded (path and decoded form
// body) and answered with the envelope BaseServerManager accepts: code "200", result null.
// Standalone: java -cp target/classes localserver.LocalServer 18080 stubs/localserver/www
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {

    private static final String ENVELOPE = "{\"code\":\"200\",\"msg\":\"ok\",\"msgDetail\":\"\",\"result\":null}";
    private static final int MAX_BODY = 64 * 1024;
    private static final int MAX_POSTS = 1000;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path root;
    private final List<String> posts = new ArrayList<>();

    private LocalServer(int port, File root) throws IOException {
        this.root = root.toPath().toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "LocalServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts serving root on 127.0.0.1:port (0 picks a free port, see port()). */
    public static LocalServer start(int port, File root) throws IOException {
        LocalServer s = new LocalServer(port, root);
        s.server.start();
        log("started on http://127.0.0.1:" + s.port() + "/ root=" + s.root);
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The POSTs so far, oldest first, each "path body", e.g. "/appmanage/feedBack content=好&...". */
    public List<String> posts() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(method)) {
                String body = URLDecoder.decode(readBody(ex.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (posts) {
                    if (posts.size() >= MAX_POSTS) {
                        posts.remove(0);
                    }
                    posts.add(path + " " + body);
                }
                log("POST " + path + " " + body);
                byte[] out = ENVELOPE.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    log(method + " " + path + " 404");
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                long length = Files.size(file);
                log(method + " " + path + " 200 " + length);
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                if ("HEAD".equals(method)) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    // "Range: bytes=a-b" (or "bytes=a-") gets that part with 206, as the downloader asks.
                    String range = ex.getRequestHeaders().getFirst("Range");
                    long from = 0;
                    long to = length - 1;
                    // Only a single range of the form bytes=a-b or bytes=a- is read. Unlike a
                    // standard HTTP server, there is no 416 answer for a start past the end, and
                    // no suffix (bytes=-n) or multi-range form is understood.
                    if (range != null && range.startsWith("bytes=")) {
                        String[] ends = range.substring(6).split("-", -1);
                        from = Long.parseLong(ends[0].trim());
                        if (!ends[1].trim().isEmpty()) {
                            to = Math.min(to, Long.parseLong(ends[1].trim()));
                        }
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
                        ex.sendResponseHeaders(206, to - from + 1);
                    } else {
                        ex.sendResponseHeaders(200, length);
                    }
                    try (OutputStream os = ex.getResponseBody()) {
                        byte[] all = Files.readAllBytes(file);
                        os.write(all, (int) from, (int) (to - from + 1));
                    }
                }
            } else {
                ex.sendResponseHeaders(405, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        byte[] body = in.readNBytes(MAX_BODY);
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void log(String msg) {
        System.out.println("LocalServer " + msg);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File root = new File(args.length > 1 ? args[1] : "stubs/localserver/www");
        start(port, root);
        Thread.currentThread().join();
    }
}
