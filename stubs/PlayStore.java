package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import app.ipc.referrer.InstallReferrerService;

/**
 * Stand-in for the Play Store's install-referrer service: answers transaction 1 with the referrer it was given,
 * registered with Robolectric as com.android.vending's service.
 */
public final class PlayStore extends InstallReferrerService.Stub {

    static final String TOKEN = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public final String referrer;

    public PlayStore(String referrer) {
        this.referrer = referrer;
    }

    /** Installs com.android.vending with this service, as on a phone with the Play Store. */
    public static void install(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(vending);
        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = component.getPackageName();
        resolveInfo.serviceInfo.name = component.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, new PlayStore(referrer));
    }

    @Override
    public Bundle fetchInstallReferrer(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer);
        // Both timestamps are fixed at 0 in this stub, whereas the real install-referrer service
        // reports the actual click and install-begin times.
        answer.putLong("referrer_click_timestamp_seconds", 0L);
        answer.putLong("install_begin_timestamp_seconds", 0L);
        return answer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(TOKEN);
        Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        reply.writeNoException();
        reply.writeInt(1);
        fetchInstallReferrer(request).writeToParcel(reply, 0);
        return true;
    }
}
