/*
 * Base class for Robolectric tests that talk to a MockWebServer on loopback. Before each test it
 * resets ButterKnife's click gate, installs a dispatcher that records every request and answers
 * from the replies map, stops Glide from loading URLs, and points HttpApi at the server. After
 * each test it shuts the server down and clears the default exception handler. A test registers
 * replies, drives the app, then calls waitForCalls or waitUntil to pump the main looper until
 * requests and their callbacks are done, and reads what was sent with calls and field.
 */
package com.renvadex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Robolectric tests with the server's replies from MockWebServer on loopback: reply(path, json) sets
 * the answer of a path (unknown paths get 404), calls(path) lists what the app sent there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own server and port.
     */
    protected MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections, because the dispatcher writes from MockWebServer's threads while the
     * test thread reads.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> calls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks with a main-looper post that an earlier test may have left unrun
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                calls.add(request);
                String body = replies.get(request.getPath());
                // getPath includes any query string, so a reply for '/a' does not answer '/a?x=1'.
                // Any path without a reply gets a 404 with a failed-status JSON body.
                return body == null ? new MockResponse().setResponseCode(404).setBody("{\"status\":\"failed\",\"message\":\"无此接口\"}")
                        : new MockResponse().setBody(body);
            }
        });
        // Port 0 takes a free port on the loopback interface.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // pictures come from outside addresses: Glide fetches nothing in tests
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // Every GlideUrl gets a loader that returns no fetcher.
                return (model, width, height) -> null;
            }

            public void teardown() {
            }
        });
        String url = server.url("/").toString();
        // server.url("/") ends with a slash. Dropping it leaves scheme, host and port, and the
        // app's paths, which start with '/', are appended to that.
        HttpApi.MAIN_API = url.substring(0, url.length() - 1);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // CrashHandler.init runs once per test application; keep it from chaining to itself.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * A later call for the same path replaces the reply, which is how tests change the server's
     * answer between polls.
     */
    protected void reply(String path, String json) {
        replies.put(path, json);
    }

    /** {"status":"success","message":"ok","obj":obj} */
    protected static String ok(String obj) {
        // obj is inserted as raw JSON, so callers pass JSON text, e.g. ok("null") or
        // ok("{\"totalPoint\":1280}").
        return "{\"status\":\"success\",\"message\":\"ok\",\"obj\":" + obj + "}";
    }

    /**
     * Keeps arrival order, so the last element is the latest request to that path.
     */
    protected List<RecordedRequest> calls(String path) {
        List<RecordedRequest> list = new ArrayList<>();
        for (RecordedRequest request : calls) {
            if (request.getPath().equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    /** A form field of a request the app sent. */
    protected static String field(RecordedRequest request, String name) {
        // clone() reads a copy of the body buffer, so the same request can be read again. The body
        // is parsed as a url-encoded form: 'cmd=X&value=01%2C00' gives value '01,00'. For a
        // repeated name the first value wins, a name with no '=' gives an empty string, and a
        // missing name gives null.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of real time. The condition is checked right after each idle, so one that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until n requests reached the path and the app's callbacks for them have run. */
    protected void waitForCalls(String path, int n) {
        // Reads the app's shared OkHttpClient from its private static field.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpWrapper.class, "mClient");
        // Both parts are needed: the server may have counted a request while the client is still
        // reading its response and has not yet run the callback.
        waitUntil(() -> calls(path).size() >= n && client.dispatcher().runningCallsCount() == 0);
        // A callback may have posted to the main looper after the last idle inside waitUntil, and
        // this idle runs that work before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
