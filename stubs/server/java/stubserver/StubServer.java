// Part of the stand-in server that replaces the app's backend and its IM service for runs and
// tests: one JDK HttpServer on 127.0.0.1 with in-memory state. Backend paths go to Backend, IM
// paths ("/im/") to stubserver.im.ImHandler; both share one ImState, so they are one system.
// Start: java -cp <classes>:<libs> stubserver.StubServer [port]   (or -Dstub.port=N; default 8899)
package stubserver;

import com.sun.net.httpserver.HttpServer;

import stubserver.im.ImHandler;
import stubserver.im.ImState;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final ImState imState = new ImState();
    private final Backend backend = new Backend(imState);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/im/", new ImHandler(imState));
        http.createContext("/", backend);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public ImState getImState() { return imState; }

    public Backend getBackend() { return backend; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A data file shipped in stubs/server/data (class path folder stubserver/). */
    static String resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) throw new IllegalStateException("missing data file stubserver/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8899);
        StubServer s = start(port);
        System.out.println("stand-in server listening on " + s.getBaseUrl());
    }
}
