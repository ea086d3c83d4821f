/*
 * Runs Splash against the local config server from Launch. The server serves a body written to
 * Chat/Granny1.json in a temporary folder, and the tests check what Splash stores in the
 * CheckLocal preferences and which screen it opens. A body without a check array, or a failed
 * request, must leave Splash where it is. That shows as runSplash returning null once its wait
 * runs out.
 */
package com.ixredex.chat.granny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    HttpServer serve(String body) throws Exception {
        // The server picks the file by request path only, so this file answers the path
        // Chat/Granny1.json whatever host the app asks for.
        Path file = folder.getRoot().toPath().resolve("Chat/Granny1.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, body);
        // Kept in the field so stop() shuts it down after each test, even a failed one.
        return server = Launch.serve(folder.getRoot().toPath());
    }

    SharedPreferences checkLocal() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CheckLocal", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void storesTheServedAdIdsAndOpensPeople() throws Exception {
        serve("{\"check\": [{\"app_id_admob\": \"app\", \"banner_admob\": \"banner\", \"Interstitial_admob\": \"inter\"}]}");

        Intent next = Launch.runSplash(20000);

        assertEquals(People.class.getName(), next.getComponent().getClassName());
        assertEquals("banner", checkLocal().getString("banner_admob", null));
        assertEquals("inter", checkLocal().getString("Interstitial_admob", null));
    }

    @Test
    public void aBodyWithoutCheckStoresAndOpensNothing() throws Exception {
        serve("{\"other\": []}");

        // The wait here is 3 seconds against 20 in the success case: these tests wait for nothing
        // to happen, so the wait sets their run time.
        assertNull(Launch.runSplash(3000));
        assertTrue(checkLocal().getAll().isEmpty());
    }

    @Test
    public void aNetworkErrorIsLoggedAndOpensNothing() throws Exception {
        // Stopping the server at once makes the proxied request fail, which gives Splash a network
        // error.
        serve("{}").stop(0);

        assertNull(Launch.runSplash(3000));
        // The tag is matched exactly, leading space included.
        assertFalse(ShadowLog.getLogsForTag(" General MB").isEmpty());
    }
}
