package app.ui.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import com.dorriren.App;
import com.dorriren.Pravicy;
import com.dorriren.Robotis;
import com.dorriren.welcome;

import java.util.Locale;
import java.util.Objects;

/**
 * Compares the typed code with the expected one and opens the next screen.
 */
public final class NavigateClickListener implements View.OnClickListener {

    public final Robotis activity;

    public NavigateClickListener(Robotis activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;

        String uppercaseTyped = activity.typedCode.toUpperCase(Locale.ROOT);

        if (Objects.equals(uppercaseTyped, activity.expectedCode)) {
            SharedPreferences preferences = App.getSpUtil().preferences;
            if (!Objects.equals(preferences != null
                    ? preferences.getString("URL", "") : "", "")) {
                WebView webView = new WebView(activity.getApplicationContext());
                SharedPreferences loadPreferences = App.getSpUtil().preferences;
                webView.loadUrl(loadPreferences != null
                        ? loadPreferences.getString("URL", "") : "");
                PreferenceStore store = App.getSpUtil();
                SharedPreferences urlPreferences = App.getSpUtil().preferences;
                String url = "";
                if (urlPreferences != null) {
                    url = urlPreferences.getString("URL", "");
                }
                SharedPreferences storePreferences = store.preferences;
                if (storePreferences != null) {
                    SharedPreferences.Editor editor = storePreferences.edit();
                    editor.putString("URL", url);
                    editor.apply();
                }
            }
            SharedPreferences welcomePreferences = App.getSpUtil().preferences;
            if (welcomePreferences != null) {
                SharedPreferences.Editor editor = welcomePreferences.edit();
                editor.putInt("welcome", 1);
                editor.apply();
            }
            intent = new Intent(activity.getApplicationContext(), welcome.class);
        } else {
            intent = new Intent(activity.getApplicationContext(), Pravicy.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}
