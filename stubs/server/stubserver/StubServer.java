// Part of the stand-in server for tests and local runs (not the real backend): start, stop, dispatch.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in backend for the MonkeyAI app: one process, one loopback port, every host on its own path prefix
 * (see {@link Router}). In-process: {@code StubServer s = StubServer.start(0); ... s.port() ... s.stop();}
 * Standalone: {@code java -cp <classes>:gson.jar stubserver.StubServer [port]} from the repository root.
 * Unknown routes answer HTTP 501 (never 404: the client logs out on 404).
 */
public final class StubServer {
    private static volatile StubServer last;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Seed seed;
    private final Store store;
    private final Router router = new Router();
    private final boolean log = Boolean.getBoolean("stub.log");

    /** Every route class, in one place. Later parts add theirs here. */
    private List<Routes> routeClasses() {
        return List.of(
                new UserRoutes(this),
                new ConfigRoutes(this),
                new BooksRoutes(this),
                new StatsRoutes(this),
                new BillRoutes(this),
                new MemberRoutes(this),
                new ProfileRoutes(this),
                new AssetsRoutes(this),
                new ChainRoutes(this),
                new FamilyRoutes(this),
                new PolicyNewsRoutes(this),
                new ElemeRoutes(this),
                new H5Routes(this),
                new AiChatRoutes(this),
                new ScriptRoutes(this),
                new RewardsRoutes(this),
                new EmailBillRoutes(this),
                new VideoOcrRoutes(this),
                new EltaRioRoutes(this),
                new GrowthRoutes(this),
                new ShareMediaRoutes(this));
    }

    private StubServer(int port) throws IOException {
        seed = Seed.fromSystemProperty();
        seed.preload("config.json", "content.json", "levels.json", "faq.json", "books.json");
        JsonObject sms = seed.obj("config.json", "sms");
        store = new Store(Json.longv(sms, "ttlSeconds", 300), Json.longv(sms, "intervalSeconds", 60));
        registerCore(router);
        for (Routes r : routeClasses()) r.register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            last = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The most recently started server in this JVM (for tests that did not keep the reference). */
    public static StubServer last() {
        return last;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash); the main base URL is baseUrl() + "/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Seed seed() {
        return seed;
    }

    public FileStore files() {
        return store.files();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join(); // keep running until the process is stopped
    }

    /** Stored files and test hooks (the hooks are the stand-in's own, under /__stub/). */
    private void registerCore(Router r) {
        Router.Handler file = req -> {
            FileStore.StoredFile f = files().get(req.path("id"));
            return f == null ? Reply.text(404, "no such file") : Reply.bytes(f.contentType(), f.bytes());
        };
        r.get("/files/{id}", file).get("/files/{id}/{name}", file);
        r.get("/__stub/smsCode", req -> {
            String code = store.smsCode(req.need("mobilePhone"));
            return code == null ? Reply.fail(1, "没有发送过验证码") : Reply.ok(code);
        });
        r.post("/__stub/clock/advance", req -> {
            store.advanceClock(Duration.ofSeconds(req.qLong("seconds", 0)));
            return Reply.ok(store.dateTime(store.now()));
        });
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = Router.normalize(ex.getRequestURI().getPath());
        Reply reply;
        try {
            Router.Match m = router.match("HEAD".equals(method) ? "GET" : method, path);
            if (m.route() == null) {
                reply = m.pathKnown() ? Reply.fail(405, "stand-in: method not allowed").status(405)
                        : Reply.fail(501, "stand-in: not implemented").status(501);
            } else {
                Req req = new Req(this, ex, path, m.params());
                req.bodyBytes(); // read the upload before taking the lock
                store.lock();
                try {
                    reply = m.route().handler().handle(req);
                } finally {
                    store.unlock();
                }
                if (reply == null) reply = Reply.ok();
            }
        } catch (StubException e) {
            reply = e.toReply();
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "stand-in error: " + e).status(500);
        }
        if (log) System.out.println("[stub] " + method + " " + path + " -> " + reply.status());
        try {
            reply.send(ex);
        } catch (IOException e) {
            if (log) System.out.println("[stub] write failed: " + e);
        } finally {
            ex.close();
        }
    }
}
