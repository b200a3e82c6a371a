package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorriren.Splash;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The start (run by stubs/start): the App and its launcher Splash under Robolectric, against the server stand-in
 * on a folder and, given a referrer, the Play Store stand-in. Lets the app's calls and timers run, opens each screen
 * it starts and prints it, until a minute of the app's clock passes with nothing new.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer[] servers = Server.start(new File(System.getProperty("folder")));
        String referrer = System.getProperty("referrer", "");
        if (!referrer.isEmpty()) {
            PlayStore.install(referrer);
        }
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        print(splash);
        for (Intent intent = next(splash, 60); intent != null; intent = next(splash, 60)) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(screen, intent).setup().get());
        }
        Server.stop(servers);
    }

    /** Lets the app's calls answer and its timers run for up to the given seconds of its clock: the next screen it starts, or null. */
    public static Intent next(Splash splash, int seconds) throws InterruptedException {
        for (int second = 0; second <= seconds; second++) {
            for (int wait = 0; wait < 300 && splash.httpClient.dispatcher().runningCallsCount() > 0; wait++) {
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return null;
    }

    static void print(Activity activity) {
        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println(activity.getClass().getSimpleName() + ": " + String.join(" | ", shown));
    }

    static void collect(View view, List<String> shown) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView) {
            shown.add("WebView " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
