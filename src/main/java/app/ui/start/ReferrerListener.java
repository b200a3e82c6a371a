package app.ui.start;

import android.content.Intent;
import android.os.RemoteException;

import com.dorriren.Pravicy;
import com.dorriren.Robotis;
import com.dorriren.Splash;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class ReferrerListener implements InstallReferrerStateListener {
    public final Splash splash;

    public ReferrerListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        splash.delayCancelled = true;
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    String referrerUrl = splash.referrerClient.getInstallReferrer().getInstallReferrer();
                    if (referrerUrl != null) {
                        if (referrerUrl.contains("google-play") && referrerUrl.contains("organic"))
                            Splash.openPravicy(splash);
                        else
                            splash.startActivity(new Intent(splash, Robotis.class));

                    } else
                        Splash.openPravicy(splash);

                } catch (RemoteException e) {
                    Splash.openPravicy(splash);
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                splash.startActivity(new Intent(splash, Pravicy.class));
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                splash.startActivity(new Intent(splash, Pravicy.class));
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Splash.openPravicy(splash);
    }
}
