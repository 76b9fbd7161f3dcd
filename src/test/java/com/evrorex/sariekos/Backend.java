package com.evrorex.sariekos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.dci.evrorex.retrofit.EvrorexService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import server.BackendServer;

/** Starts the backend stand-in on a free local port and points the app at it. */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, which baseUrl then reports. The data path is
        // relative to the working directory.
        server = new BackendServer(0, Paths.get("stubs/server/data"));
        server.start();
        // Set before the test body runs, so every request the app makes goes to this server. A
        // test may override it.
        EvrorexService.setBaseUrl(server.baseUrl());
        // the device is online: the backend can be reached
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Another local server that answers every request with this code and body, sent chunked (no length given). */
    public static HttpServer chunked(int code, byte[] body) throws java.io.IOException {
        // A backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            // A response length of 0 makes HttpServer send the body chunked.
            exchange.sendResponseHeaders(code, 0);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }

    /** Runs the main looper, its clock going on, until the condition holds (background work ends on it). */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall-clock time. After it, the assertion below fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advances the paused main looper by 10 ms, so posted and delayed work runs. The yield
            // lets background threads make progress between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
