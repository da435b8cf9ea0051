/*
 * Gives loader tests a loopback HTTP server whose status and body each test sets through reply(),
 * plus a listener that appends "code|message" strings to results. startServer clears the loader
 * singletons, starts the server on a free port and builds url from that port. The server's handler
 * records the method, Content-Type and body of the latest request, which assertPosted checks. A
 * test fires a loader at url, then result() idles the main looper until one entry arrives.
 * stopServer stops the server and clears the singletons again, so no queue or instance carries
 * over into the next test.
 */
package app.remote;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import callback.ResponseListener;
import network.NetFactory;

/** A local server with a written reply, fresh loader singletons, and a listener that records "code|message". */
abstract class LoaderTestSupport {
    Context ctx;
    String url;
    HttpServer server;
    /**
     * Volatile because the test thread writes status and reply while the server thread reads them,
     * and the server thread writes method, type and body for the test thread to read.
     */
    volatile int status = 200;
    volatile String reply = "", method, type, body;
    final List<String> results = new ArrayList<>();
    final ResponseListener listener = (code, message) -> results.add(code + "|" + message);

    @Before
    public void startServer() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        resetSingletons();
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            type = ex.getRequestHeaders().getFirst("Content-Type");
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            byte[] out = reply.getBytes(UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty reply goes out as a
            // bare status rather than a chunked one.
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
        resetSingletons();
    }

    static void resetSingletons() {
        BankListFetcher.instance = null; BillFetcher.instance = null; CommissionLoader.instance = null;
        FundLedgerLoader.instance = null; FundListLoader.instance = null; LoginManager.instance = null;
        NameListLoader.instance = null; NotificationFetcher.instance = null; OfferFetcher.instance = null;
        ParentsLoader.instance = null; PaymentModeLoader.instance = null; PaymentRequestLoader.instance = null;
        ResultLoader.instance = null; RewardFetcher.instance = null; RpdReportLoader.instance = null;
        RpmReportLoader.instance = null; StatusChecker.instance = null; StatusLoader.instance = null;
        TransactionStatusFetcher.instance = null; UserProfileLoader.instance = null; RequestManager.instance = null;
        // The old request queue is stopped before its owner is dropped, so its worker threads do
        // not keep running.
        if (NetFactory.instance != null) NetFactory.instance.getRequestQueue().stop();
        NetFactory.instance = null;
    }

    /** Sets the reply; single quotes stand for double quotes. */
    void reply(int code, String text) {
        status = code;
        // For example, reply(200, "{'ok':1}") makes the server answer {"ok":1}.
        reply = text.replace('\'', '"');
    }

    /** A JSON object whose every named key holds prefix + its own name. */
    static JSONObject rec(String prefix, String keys) throws Exception {
        JSONObject o = new JSONObject();
        // Keys are split on single spaces, so rec("x", "id name") gives
        // {"id":"xid","name":"xname"}.
        for (String k : keys.split(" ")) o.put(k, prefix + k);
        return o;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments are read as key, value pairs. A repeated key keeps its last value, and an odd
        // count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    SharedPreferences prefs() {
        return ctx.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** Idles the main looper, where Volley delivers, until done (at most 10 s). */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails the test once 10 s of wall time pass without done holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The one result of the last fetch. */
    String result() throws InterruptedException {
        waitFor(() -> !results.isEmpty());
        // Exactly one callback must have arrived; removing it lets the next fetch start from an
        // empty list.
        assertEquals(1, results.size());
        return results.remove(0);
    }

    void assertPosted(String... pairs) {
        assertEquals("POST", method);
        assertTrue(type, type.startsWith("application/x-www-form-urlencoded"));
        // Each expected pair must equal one whole &-separated field of the form body, so pairs are
        // given in their encoded form.
        for (String p : pairs) assertTrue(body, Arrays.asList(body.split("&")).contains(p));
    }
}
