/*
 * Drives the app's screens under Robolectric. It covers App's single PreferenceStore and the code
 * screen Robotis with where its go button leads. It also covers Pravicy's two buttons and the
 * welcome WebView screen with its JavaScript bridge and full-screen video hooks. Preferences are
 * cleared before each test, so any "URL" or "welcome" value comes from the test itself.
 */
package com.dorriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.ui.start.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static final String GAME = "http://p.site.example/game.html";

    @Before
    public void clear() {
        // commit writes synchronously, so the clear has landed before the test body reads
        // anything.
        App.getSpUtil().preferences.edit().clear().commit();
    }

    @Test
    public void appKeepsOnePreferenceStore() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Resetting the static instance makes the first onCreate create a store. The second
        // onCreate must then reuse that store, as assertSame checks.
        PreferenceStore.instance = null;
        app.onCreate();
        PreferenceStore store = App.getSpUtil();
        app.onCreate();
        assertSame(store, App.getSpUtil());
        App.getSpUtil().preferences.edit().putString("URL", GAME).commit();
        // The store is expected to be backed by the "SP" preferences file in private mode (0).
        assertEquals(GAME, app.getSharedPreferences("SP", 0).getString("URL", ""));
    }

    Robotis robotis;

    /**
     * Builds a fresh Robotis, types text and returns the go button. A null argument types the
     * displayed code in lower case, so the typed-code test expects the match to ignore case.
     */
    TextView go(String typed) {
        robotis = Robolectric.buildActivity(Robotis.class).setup().get();
        TextView code = robotis.findViewById(R.id.tvcode);
        AppCompatEditText et = robotis.findViewById(R.id.et);
        et.setText(typed == null ? code.getText().toString().toLowerCase() : typed);
        return robotis.findViewById(R.id.btgo);
    }

    String opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        return shadowOf(robotis).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void typedCodeLightsGoAndOpensWelcome() {
        App.getSpUtil().preferences.edit().putString("URL", GAME).commit();
        TextView go = go(null);
        // A correct code must replace the plain ColorDrawable background.
        assertFalse(go.getBackground() instanceof ColorDrawable);
        go.performClick();
        assertEquals(welcome.class.getName(), opened());
        // Accepting the code is expected to store welcome = 1.
        assertEquals(1, App.getSpUtil().preferences.getInt("welcome", 0));
    }

    @Test
    public void wrongCodeKeepsGoGreyAndOpensPrivacy() {
        TextView go = go("????");
        // A wrong code leaves the plain 0xFF505050 ColorDrawable in place.
        assertEquals(0xFF505050, ((ColorDrawable) go.getBackground()).getColor());
        go.performClick();
        assertEquals(Pravicy.class.getName(), opened());
        // The welcome flag stays at its default of 0.
        assertEquals(0, App.getSpUtil().preferences.getInt("welcome", 0));
    }

    @Test
    public void tappingCodeShowsNewOne() {
        // The empty text only serves to build the screen.
        go("");
        TextView code = robotis.findViewById(R.id.tvcode);
        String first = code.getText().toString();
        code.performClick();
        // A tap must replace the code with another four-character one.
        assertEquals(4, code.getText().length());
        assertNotEquals(first, code.getText().toString());
    }

    @Test
    public void privacyCancelClosesAndAcceptOpensMain() {
        Pravicy pravicy = Robolectric.buildActivity(Pravicy.class).setup().get();
        // The privacy page is loaded as soon as the screen is set up.
        assertEquals("http://p.site.example/p/privacy.html", shadowOf(pravicy.webView).getLastLoadedUrl());
        pravicy.findViewById(R.id.pcancle).performClick();
        assertTrue(pravicy.isFinishing());
        // Cancel only finishes the screen and starts nothing.
        assertNull(shadowOf(pravicy).getNextStartedActivity());

        // A new screen is built because the first one is already finishing.
        pravicy = Robolectric.buildActivity(Pravicy.class).setup().get();
        pravicy.findViewById(R.id.pacc).performClick();
        assertTrue(pravicy.isFinishing());
        Intent main = shadowOf(pravicy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Building MainActivity from the started intent checks that it sets up without error.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void webScreenLoadsKeptUrlAndAnswersItsBridge() {
        App.getSpUtil().preferences.edit().putString("URL", GAME).commit();
        welcome screen = Robolectric.buildActivity(welcome.class).setup().get();
        ShadowWebView web = shadowOf(screen.webView);
        // The page comes from the URL kept in preferences.
        assertEquals(GAME, web.getLastLoadedUrl());
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        // The client is expected to load a followed link in the same WebView, so the last loaded
        // URL changes.
        web.getWebViewClient().shouldOverrideUrlLoading(screen.webView, "http://p.site.example/next.html");
        assertEquals("http://p.site.example/next.html", web.getLastLoadedUrl());
        // Back must not close the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // The bridge is registered under the JavaScript name "luck_m".
        welcome.WebAppBridge bridge = (welcome.WebAppBridge) web.getJavascriptInterface("luck_m");
        // go2Url hands the URL outside the app as an ACTION_VIEW intent.
        bridge.go2Url("http://p.site.example/out.html", 0);
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://p.site.example/out.html", out.getDataString());
        bridge.onEvent_andironsBranch("row", "u1", "0");
        // "row" gives orientation 0 (SCREEN_ORIENTATION_LANDSCAPE) and "column" gives 1
        // (PORTRAIT). The third argument may arrive as a string or a number.
        assertEquals(0, screen.getRequestedOrientation());
        bridge.onEvent_andironsBranch("column", "u1", 0.0);
        assertEquals(1, screen.getRequestedOrientation());
        // The remaining events only need to run without throwing, with the amount given as either
        // text or a double.
        bridge.onEvent_andironsBranch("register", "u1", "0");
        bridge.onEvent_andironsBranch("play", "u1", "1.5");
        bridge.onEvent_andironsBranch("play", "u1", 1.5);

        View video = new View(screen);
        boolean[] hidden = {false};
        // The custom view must be attached to the content frame. Hiding it must detach the view
        // and invoke the callback.
        web.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertSame(screen.findViewById(android.R.id.content), video.getParent());
        web.getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }
}
