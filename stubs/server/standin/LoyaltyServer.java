// Stand-in for the loyalty app's backend (xml.php and //jsonappfeatures.php on every *.example
// host), for tests and the start command. JDK only. State lives in memory, seeded from
// stubs/server/seed.txt; replies are computed by Backend from the request and that state.
//
// Use: LoyaltyServer.start() (idempotent; makes target/standin.jks first), LoyaltyServer.stop(),
// or `java standin.LoyaltyServer` from the repo root (options: -Dstandin.https=443
// -Dstandin.http=80 -Dstandin.quiet=true to drop the one-line-per-request log). The app's JVM runs with
//   -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/standin.jks
//   -Djavax.net.ssl.trustStorePassword=changeit
//
// The shop module's backend (index.php?route=openapi/..., plus /livechat and /license) is
// ShopBackend, mounted at start; its data is stubs/server/shop-seed.txt.
//
// SIGN-IN (what Login.java sends):
//   POST https://server.example/xml.php?   (any *.example host; only the path's last segment counts)
//   Content-Type: application/x-www-form-urlencoded
//   action=login&emailAddress=<email>&password=<password>&oId=<CommonUtilities.outletId>
//   (the stand-in also takes fbid=<id> in place of emailAddress/password; platform/devToken are ignored)
// Reply on success (LoginHandler's shape):
//   <?xml version="1.0" encoding="UTF-8"?>
//   <Denim><User Id="1" emailAddress="anna@mail.example" Password="anna123" firstName="Anna"
//     lastName="Keller" ageGroup="30-39" Phone="..." Address="..." Country="..." State="..."
//     referredBy="0" referralcode="ANNA50" cc="CA" tags="..." logintype="email" outId="1"
//     mobilevarificationrequire="0" zip="..." city="..." Gender="female" dob="1988-04-12"/></Denim>
// Reply on a wrong email/password or unknown fbid: <Denim></Denim> (no <User>), so
//   LoginHandler.getLoginData() stays empty - that is the failure test.
//
// XML shapes for the app's missing SAX handlers (each feed's <update status="1"> comes first):
//   notification: <Denim><AnyUpdation><update status dateTime/></AnyUpdation><notificationDetails>
//     <Notification notId notificationstatus notName shortDescription description startDate dimage
//     expireDate/>*</notificationDetails></Denim>
//   review: <AnyUpdation><update/></AnyUpdation><testimonialDetails><Testimonial testimonialId name
//     desc date testiDeleteStatus testimonialActiveStatus/>*</testimonialDetails>
//   gprscoupon: <AnyUpdation><update/></AnyUpdation><gprsDetails><Coupon cId name shortDescription
//     latitude longitude gprsrange expireDate gprsImageName gprsImageUrl status/>*</gprsDetails>
//   geo: <AnyUpdation><update/></AnyUpdation><geoDetails><Geo geoId name message latitude longitude
//     radius delStatus/>*</geoDetails>
//   updateProfile (UpdateHandler): the same <Denim><User .../></Denim> as sign-in.
//   social (SocialMedia; oId, optional webTabId): <Denim><Social socialId titleSocial urlSocial/>*</Denim>,
//     no <update>; seed table [social], narrowed to tab = webTabId when one is sent.
//   autopilot (CommonUtilities.autopilot; oId, id, platform - a push was opened): "1" and an "opens"
//     row when id is a seeded notification, else "0" (the app only logs the HTTP status).
//
// The "//" path: the JDK HttpServer answers "GET //jsonappfeatures.php" with 400 before any handler
// runs (it reads "//x" as an authority with an empty path). So the HttpServer listens only on an
// ephemeral loopback port, and small relays on 127.0.0.1:443 (TLS) and 127.0.0.1:80 (plain) read
// each connection's request line, fold the leading slashes of the target into one, add
// "Connection: close" to request and reply (one request per connection, so no later request
// line goes unread) and pipe the rest both ways.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class LoyaltyServer {
    public static final String PASSWORD = "changeit";
    private static final Map<String, HttpHandler> MOUNTS = new ConcurrentHashMap<>();
    private static LoyaltyServer running;

    /** Repo root: the directory holding stubs/server/seed.txt (the working dir, or a parent of it). */
    public final Path root;
    public final Path keystore;
    final Backend backend;
    private final HttpServer inner;
    private final List<Thread> fronts = new ArrayList<>();
    private volatile boolean stopping;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final boolean quiet = Boolean.getBoolean("standin.quiet");

    /** Starts the stand-in, or returns the one already running. */
    public static synchronized LoyaltyServer start() {
        if (running == null) {
            try {
                running = new LoyaltyServer(Integer.getInteger("standin.https", 443), Integer.getInteger("standin.http", 80));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start: " + e, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.stopping = true;
        for (Thread t : running.fronts) {
            try { t.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        running.inner.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    public static void main(String[] args) throws InterruptedException {
        LoyaltyServer s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(LoyaltyServer::stop));
        System.out.println("[standin] serving https://127.0.0.1:" + Integer.getInteger("standin.https", 443)
                + " and http://127.0.0.1:" + Integer.getInteger("standin.http", 80) + ", keystore " + s.keystore);
        Thread.currentThread().join();
    }

    /**
     * Lets another stand-in (the shop's, say) answer requests whose path ends in lastSegment
     * (e.g. "index.php") on the same ports; only one process can hold 443.
     */
    public static void mount(String lastSegment, HttpHandler handler) { MOUNTS.put(lastSegment, handler); }

    private LoyaltyServer(int httpsPort, int httpPort) throws Exception {
        root = findRoot();
        keystore = root.resolve("target/standin.jks");
        makeKeystore();                       // before anything could create a default SSLContext
        backend = new Backend(State.load(root.resolve("stubs/server/seed.txt")));
        ShopBackend.install(root);           // the shop's index.php?route=openapi/... (stubs/server/shop-seed.txt)
        inner = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        inner.createContext("/", this::handle);
        inner.setExecutor(pool);
        inner.start();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (ServerSocket ss : List.of(tlsContext().getServerSocketFactory().createServerSocket(httpsPort, 50, local),
                new ServerSocket(httpPort, 50, local))) {
            Thread t = new Thread(() -> acceptLoop(ss), "standin-accept-" + ss.getLocalPort());
            t.setDaemon(true);
            t.start();
            fronts.add(t);
        }
    }

    private static Path findRoot() {
        for (Path p = Path.of(System.getProperty("user.dir")).toAbsolutePath(); p != null; p = p.getParent())
            if (Files.exists(p.resolve("stubs/server/seed.txt"))) return p;
        throw new IllegalStateException("stubs/server/seed.txt not found from " + System.getProperty("user.dir"));
    }

    // ---- TLS ----

    /** Makes target/standin.jks with keytool unless it exists; its SAN lists every stubs/hosts name. */
    private void makeKeystore() throws IOException, InterruptedException {
        if (Files.exists(keystore)) return;
        Files.createDirectories(keystore.getParent());
        Set<String> names = new LinkedHashSet<>(List.of("localhost"));
        for (String line : Files.readAllLines(root.resolve("stubs/hosts"))) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) names.add(f[i]);
        }
        StringBuilder san = new StringBuilder("SAN=");
        for (String n : names) san.append("dns:").append(n).append(',');
        san.append("ip:127.0.0.1");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend.example, O=Stand-in", "-ext", san.toString());
        // The same certificate again as a trusted-certificate entry, for trust managers that only
        // read those.
        Path cer = keystore.resolveSibling("standin.cer");
        keytool(keytool, "-exportcert", "-alias", "standin", "-file", cer.toString());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "standin-trusted", "-file", cer.toString());
        Files.deleteIfExists(cer);
    }

    private void keytool(String... cmd) throws IOException, InterruptedException {
        List<String> c = new ArrayList<>(List.of(cmd));
        c.addAll(List.of("-keystore", keystore.toString(), "-storetype", "JKS", "-storepass", PASSWORD));
        if (cmd[1].equals("-genkeypair")) c.addAll(List.of("-keypass", PASSWORD));
        Process p = new ProcessBuilder(c).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + cmd[1] + " failed: " + out);
    }

    private SSLContext tlsContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(keystore)) { ks.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), new TrustManager[0], null);   // no client auth: no trust store read
        return ctx;
    }

    // ---- relays on 443/80 (see the note on "//" at the top) ----

    /**
     * Owns its listening socket: accept polls every 200 ms and the socket is closed here once stop()
     * asks, so the port is free when stop() returns (closing it from another thread while accept
     * blocks does not release it at once on every kernel, gVisor included).
     */
    private void acceptLoop(ServerSocket ss) {
        try (ss) {
            ss.setSoTimeout(200);
            while (!stopping) {
                try {
                    Socket client = ss.accept();
                    pool.execute(() -> relay(client));
                } catch (java.net.SocketTimeoutException ignored) {
                    // check stopping again
                }
            }
        } catch (IOException e) {
            if (!stopping) System.err.println("[standin] listener on " + ss.getLocalPort() + ": " + e);
        }
    }

    private void relay(Socket client) {
        try (client; Socket back = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String line = readLine(in);
            if (line == null) return;
            String[] f = line.split(" ", 3);
            if (f.length == 3 && f[1].startsWith("//")) line = f[0] + " " + f[1].replaceFirst("^/+", "/") + " " + f[2];
            OutputStream toBack = back.getOutputStream();
            toBack.write((line + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> {
                try { in.transferTo(toBack); back.shutdownOutput(); } catch (IOException ignored) { }
            });
            // The reply says "Connection: close" too, so clients do not pool the connection. Interim
            // 1xx replies (100 Continue for "Expect:") pass through untouched.
            InputStream fromBack = new BufferedInputStream(back.getInputStream());
            OutputStream toClient = client.getOutputStream();
            for (String status; (status = readLine(fromBack)) != null; ) {
                boolean interim = status.matches("HTTP/\\S+ 1\\d\\d.*");
                toClient.write((status + "\r\n" + (interim ? "" : "Connection: close\r\n")).getBytes(StandardCharsets.ISO_8859_1));
                if (!interim) break;
                for (String h; (h = readLine(fromBack)) != null; ) {
                    toClient.write((h + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    if (h.isEmpty()) break;
                }
                toClient.flush();
            }
            fromBack.transferTo(toClient);
            toClient.flush();
        } catch (IOException e) {
            if (!quiet) System.err.println("[standin] connection: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') return b.toString(StandardCharsets.ISO_8859_1).replaceFirst("\r$", "");
            b.write(c);
        }
        return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    // ---- requests ----

    /** A parsed request: query and body fields together (body wins), plus uploaded files. */
    static final class Req {
        final String method, path, rawQuery;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Req(String method, String path, String rawQuery) { this.method = method; this.path = path; this.rawQuery = rawQuery; }
        String get(String k) { return p.getOrDefault(k, ""); }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        HttpHandler mounted = MOUNTS.get(last);
        if (mounted != null) { mounted.handle(ex); return; }
        Out.Reply reply;
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery());
        try {
            parseForm(r.rawQuery, r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase().startsWith("multipart/")) parseMultipart(body, type, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            synchronized (backend) {
                reply = switch (last) {
                    case "xml.php" -> backend.xml(r);
                    case "jsonappfeatures.php" -> backend.json(r);
                    case "ticker.php" -> backend.ticker();
                    default -> backend.file(path);
                };
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Out.Reply.error(500, "stand-in error: " + e);
        }
        if (!quiet) System.out.println("[standin] " + r.method + " " + path + " action=" + r.get("action")
                + " -> " + reply.status() + " " + reply.preview().replace('\n', ' '));
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(reply.body()); }
    }

    /** application/x-www-form-urlencoded pairs (also the query string). */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(k, v);   // not URL-encoded (ServerUtilities' regId may not be)
            }
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    /** multipart/form-data: text parts go to p, file parts (those with a filename) to files. */
    static void parseMultipart(byte[] body, String type, Req r) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher fn = FILENAME.matcher(head);
            if (fn.find()) {
                r.files.put(n.group(1), bytes);
                r.p.putIfAbsent(n.group(1), fn.group(1));
            } else {
                r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
