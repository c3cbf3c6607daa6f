/*
 * Stand-in for the car platform's server (it commands the cars and is not reachable from here):
 * a MockWebServer on loopback that answers every GET or POST of path P with the file
 * stubs/replies/P.json (resolved against the working directory, the project root under Maven),
 * or 404 {"status":"failed","message":"无此接口"} when there is no such file.
 * Use: PlatformServer server = PlatformServer.start(); HttpApi.MAIN_API = server.url(); ... server.shutdown();
 */
package com.renvadex.stub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PlatformServer {
    private final MockWebServer mServer = new MockWebServer();

    private PlatformServer() {
    }

    public static PlatformServer start() throws IOException {
        PlatformServer server = new PlatformServer();
        server.mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Path file = Paths.get("stubs/replies" + request.getRequestUrl().encodedPath() + ".json");
                if (!Files.isRegularFile(file)) {
                    return json(404, "{\"status\":\"failed\",\"message\":\"无此接口\"}");
                }
                try {
                    return json(200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        server.mServer.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }

    /** The server's address without a trailing slash, for HttpApi.MAIN_API. */
    public String url() {
        String url = mServer.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void shutdown() throws IOException {
        mServer.shutdown();
    }
}
