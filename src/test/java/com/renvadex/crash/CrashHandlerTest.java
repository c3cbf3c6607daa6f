/*
 * Checks that an uncaught exception on a background thread is stored in preferences, written to a
 * log file, mailed, and then passed on to the previous default handler. It also checks that the
 * stored trace appears unchanged on the exception screen. A one-connection SMTP server on loopback
 * receives the mail, and its host and port reach the handler through system properties set before
 * init. The previous handler records the exception only if the mail has already arrived, which
 * checks the order of these steps.
 */
package com.renvadex.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvadex.AppTestBase;
import com.renvadex.CrashHandler;
import com.renvadex.activity.exceptionActivity;
import com.renvadex.fragment.MyFragment;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class CrashHandlerTest extends AppTestBase {

    /** A one-mail SMTP server on loopback (no AUTH offered); completes with the DATA once it is received. */
    private static CompletableFuture<String> smtp(ServerSocket server) {
        CompletableFuture<String> received = new CompletableFuture<>();
        // Runs on the common pool, so the test thread can go on to set up and trigger the crash.
        CompletableFuture.runAsync(() -> {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = s.getOutputStream();
                // The greeting goes first, because an SMTP client waits for it before sending.
                out.write("220 test\r\n".getBytes());
                StringBuilder data = new StringBuilder();
                // Every command except QUIT gets a one-line '250 ok', the end of DATA included, so
                // EHLO returns no extensions.
                for (String line; (line = in.readLine()) != null && !line.startsWith("QUIT"); ) {
                    if (line.startsWith("DATA")) {
                        out.write("354 go\r\n".getBytes());
                        // Reads body lines until a lone '.'. A stream that closes before that
                        // makes readLine return null, and the NullPointerException fails the
                        // future.
                        while (!(line = in.readLine()).equals(".")) {
                            data.append(line).append('\n');
                        }
                        // Completes when DATA ends, before QUIT arrives.
                        received.complete(data.toString());
                    }
                    out.write("250 ok\r\n".getBytes());
                }
                out.write("221 bye\r\n".getBytes());
            } catch (Exception e) {
                received.completeExceptionally(e);
            }
        });
        return received;
    }

    @Test
    public void uncaughtExceptionIsStoredLoggedMailedAndPassedOn() throws Exception {
        // Port 0 takes a free loopback port, and the backlog of 1 holds the single connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Read as properties, so no mail setting has to be changed in the app.
        System.setProperty("renvadex.smtp.host", "127.0.0.1");
        System.setProperty("renvadex.smtp.port", String.valueOf(server.getLocalPort()));
        CompletableFuture<String> mail = smtp(server);
        // Reports external storage as mounted while the log file is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // the system's handler ends the process: the mail must be out before it is called
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(mail.isDone() ? e : null));
        // Set up after the lambda above is installed, which is the handler the exception must
        // reach.
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom42", new RuntimeException("root7"));
        });
        // An uncaught exception's handler runs on the dying thread, so join returns only after
        // storing, logging, mailing and passing on are done.
        thread.start();
        thread.join();

        String stored = SPAccounts.getString("uncaughtException", "");
        // The stored text starts with the exception's toString and a newline, and it keeps the
        // cause chain.
        assertTrue(stored, stored.startsWith("java.lang.IllegalStateException: boom42\n"));
        assertTrue(stored.contains("Caused by: java.lang.RuntimeException: root7"));
        assertEquals("boom42", passedOn.get().getMessage());
        // Files compare by path name, so the greatest name is taken as the newest log.
        File newest = Collections.max(Arrays.asList(new File(CrashHandler.ERROR_LOG_DIR).listFiles()));
        String log = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
        assertTrue(log.startsWith("java.lang.IllegalStateException: boom42\n"));
        assertTrue(log.contains("at com.renvadex.crash.CrashHandlerTest"));
        // Removes quoted-printable soft breaks ('=' at a line end), so long trace lines can be
        // searched whole.
        String body = mail.get(10, TimeUnit.SECONDS).replace("=\n", "");
        assertTrue(body, body.contains("java.lang.IllegalStateException: boom42"));
        assertTrue(body, body.contains("root7"));
        server.close();

        // MyFragment is built as an activity. Clicking rl_e records a started intent, which then
        // builds the exception screen.
        MyFragment my = Robolectric.buildActivity(MyFragment.class).setup().get();
        my.findViewById(R.id.rl_e).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        exceptionActivity shown = Robolectric.buildActivity(exceptionActivity.class, intent).setup().get();
        ViewGroup content = shown.findViewById(android.R.id.content);
        // The screen's content is a ScrollView holding one TextView, and its text must equal the
        // stored trace exactly.
        TextView trace = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(stored, trace.getText().toString());
    }
}
