/*
 * Runs Splash against the local Server, which serves files from a temporary folder. The folder
 * holds the verify answer and the JSON config, and Start.next advances the app's clock until a
 * screen starts. The tests check which screen opens for server check failures, loss of connection,
 * config status and appid, the stored welcome flag, and the install referrer.
 */
package com.dorriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubs.PlayStore;
import stubs.Server;
import stubs.Start;

/**
 * Uses the JDK's TLS provider instead of Conscrypt.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashTest {

    static final String GAME = "http://p.site.example/game.html";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer[] servers;
    Splash splash;

    @Before
    public void serve() throws Exception {
        App.getSpUtil().preferences.edit().clear().commit();
        // Server.start binds ports 80 and 443 and returns the HTTP server first.
        servers = Server.start(folder.getRoot());
    }

    @After
    public void stop() {
        Server.stop(servers);
    }

    void answer(String verify, String config) throws Exception {
        // Files are served as host folder plus path, so these two files answer the verify request
        // and the config request.
        write("verify.service.example/index.html", verify);
        write("p.site.example/p/kny_package95.json", config);
    }

    void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /**
     * For example, config(1, "7") gives {"url":GAME,"status":1,"appid":"7"}.
     */
    String config(int status, String appid) {
        return "{\"url\":\"" + GAME + "\",\"status\":" + status + ",\"appid\":\"" + appid + "\"}";
    }

    /**
     * Preferences persist between open calls within one test, so values stored by an earlier call
     * remain.
     */
    String open(String verify, String config) throws Exception {
        answer(verify, config);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        return next(20);
    }

    String next(int seconds) throws Exception {
        Intent intent = Start.next(splash, seconds);
        // null means no screen started within the window.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void verifiedConfigOpensCodeScreenAndKeepsUrl() throws Exception {
        servers[0].stop(0); // the config comes over HTTPS alone
        assertEquals(Robotis.class.getName(), open("{\"success\":true}", config(1, "7")));
        // The config's url is expected to be kept under "URL".
        assertEquals(GAME, App.getSpUtil().preferences.getString("URL", ""));
    }

    @Test
    public void failedServerCheckOpensPrivacy() throws Exception {
        assertEquals(Pravicy.class.getName(), open("{\"success\":false}", config(1, "7")));
        // An answer that is not JSON is treated like a failed check.
        assertEquals(Pravicy.class.getName(), open("no json", config(1, "7")));
    }

    @Test
    public void noConnectionAsksAgainAfterTenSeconds() throws Exception {
        // With both ports down, five seconds bring nothing. After a restart, the app must retry
        // and move on within ten more seconds.
        Server.stop(servers);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(next(5));
        servers = Server.start(folder.getRoot());
        answer("{\"success\":true}", config(1, "7"));
        assertEquals(Robotis.class.getName(), next(10));
    }

    @Test
    public void configRoutes() throws Exception {
        // appid "3" leads to Pravicy and status 0 with appid "-1" leads to Pravicy. An empty url
        // with status 1 and appid "7" still leads to Robotis, and status 0 with welcome = 1 stored
        // leads to welcome.
        assertEquals(Pravicy.class.getName(), open("{\"success\":true}", config(1, "3")));
        assertEquals(Pravicy.class.getName(), open("{\"success\":true}", config(0, "-1")));
        assertEquals(Robotis.class.getName(), open("{\"success\":true}", config(1, "7").replace(GAME, "")));
        App.getSpUtil().preferences.edit().putInt("welcome", 1).commit();
        assertEquals(welcome.class.getName(), open("{\"success\":true}", config(0, "7")));
    }

    @Test
    public void referrerRoutes() throws Exception {
        PlayStore.install("utm_source=google-play&utm_medium=organic");
        // With an organic referrer and status 0, Pravicy opens and nothing follows within 20
        // seconds.
        assertEquals(Pravicy.class.getName(), open("{\"success\":true}", config(0, "7")));
        assertNull(next(20));
        PlayStore.install("utm_source=ads");
        // A non-organic referrer under the same config leads to Robotis.
        assertEquals(Robotis.class.getName(), open("{\"success\":true}", config(0, "7")));
    }

    @Test
    public void missingOrUnavailableReferrerServiceOpensPrivacy() throws Exception {
        // No referrer service is installed at this point.
        assertEquals(Pravicy.class.getName(), open("{\"success\":true}", config(0, "7")));
        PlayStore.install("utm_source=ads");
        // Binding to the referrer action fails from here on, even though a referrer service is
        // installed.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        assertEquals(Pravicy.class.getName(), open("{\"success\":true}", config(0, "7")));
    }
}
