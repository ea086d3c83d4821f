package com.ixredex.chat.granny1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.ConfigServer;

/**
 * The app's start (the README's start command; surefire leaves it out of the tests): runs the
 * launcher, Splash, against the stand-in config server on stubs/chat-config, then the screen that
 * Splash opens, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the stand-in config server on the folder and points the JVM's HTTP proxy at it. */
    static HttpServer serve(Path folder) throws IOException {
        // Port 0 lets the OS pick a free port, read back from the server's address.
        HttpServer server = ConfigServer.start(folder, 0);
        // These JVM-wide properties send plain http requests through the local server, and they
        // stay set after it stops.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs Splash, idling the main looper while Volley answers, until it opens a screen or the wait ends. */
    static Intent runSplash(long millis) throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Volley answers on its own threads, so the wait is bounded by wall-clock time, not looper
        // time.
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // The sleep gives the network thread time; idling delivers Volley's callbacks on the
            // main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    @Test
    public void start() throws Exception {
        HttpServer server = serve(Paths.get("stubs/chat-config"));
        Intent next = runSplash(30000);
        // Stopped before the check so the port is freed even when Splash opened nothing.
        server.stop(0);
        if (next == null) {
            throw new AssertionError("Splash opened no screen; the app stays on Splash");
        }
        // Built from Splash's own intent so any extras it set reach the opened screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Assumes the opened screen has txt_title and txt_message; one without them throws a
        // NullPointerException here.
        System.out.println("Title: " + ((TextView) screen.findViewById(R.id.txt_title)).getText());
        System.out.println("Preview: " + ((TextView) screen.findViewById(R.id.txt_message)).getText());
        System.out.println("CheckLocal: " + screen.getSharedPreferences("CheckLocal", Activity.MODE_PRIVATE).getAll());
    }
}
