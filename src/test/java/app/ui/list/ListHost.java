/*
 * Supplies the list-adapter tests with an Activity whose app_prefs are preset, helpers that lay a
 * list out at a fixed size so its rows exist, readers for row text and the latest AlertDialog, and
 * an HTTP server on the port of AppConstants.SERVER_URL. The server logs each request into seen
 * and answers with the static code and reply, which answer() swaps without a restart. await()
 * drives the main looper and the clock until a condition holds, and resetNet() drops the network
 * singletons between tests.
 */
package app.ui.list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.remote.RequestManager;
import config.AppConstants;
import network.NetFactory;

/** Shared set-up for the adapter tests: a real list in an Activity, and the local server. */
final class ListHost {

    /** Requests the server saw, as "path body". */
    static final List<String> seen = new CopyOnWriteArrayList<>();

    static Activity activity(String... prefs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.content.SharedPreferences.Editor editor =
                activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit();
        // Arguments are key, value pairs, and commit() writes them before the Activity is
        // returned.
        for (int i = 0; i < prefs.length; i += 2) editor.putString(prefs[i], prefs[i + 1]);
        editor.commit();
        return activity;
    }

    static RecyclerView recycler(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return show(activity, list);
    }

    static <V extends View> V show(Activity activity, V list) {
        activity.setContentView(list);
        return layout(list);
    }

    static <V extends View> V layout(V list) {
        // An exact 720 x 6000 px size lets the list create a view for every row the tests use,
        // since a RecyclerView only binds rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        // Gives "title | message", the form the tests compare against.
        return shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage();
    }

    /**
     * Static and volatile because tests set them and the server thread reads them on each request.
     */
    static volatile int code;
    static volatile String reply;

    /** Binds the JDK server to the port of AppConstants.SERVER_URL; it answers as answer() says. */
    static HttpServer server(int code, String reply) throws IOException {
        answer(code, reply);
        HttpServer server = HttpServer.create(
                new InetSocketAddress("localhost", URI.create(AppConstants.SERVER_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // ISO-8859-1 turns each char into one byte, so binary bodies built with the same
            // charset come out byte for byte.
            byte[] body = ListHost.reply.getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(ListHost.code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static void answer(int code, String reply) {
        seen.clear();
        ListHost.code = code;
        ListHost.reply = reply;
    }

    /**
     * Runs the main looper, where Volley and Picasso deliver, and moves the clock (Picasso
     * batches its results on a delay) until done holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms clock time plus a 10 ms sleep, about 10 s in all.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    static void resetNet() {
        // Stops the old queue before dropping it, so the next test builds a fresh one.
        if (NetFactory.instance != null) NetFactory.instance.requestQueue.stop();
        NetFactory.instance = null;
        RequestManager.instance = null;
    }

    private ListHost() {
    }
}
