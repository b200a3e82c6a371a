/*
 * Tests two binder proxies by giving each a local Binder that plays the remote service. Each
 * Binder checks the interface token, writes the no-exception header and answers according to the
 * transaction code. The test then asserts what the proxy makes of that reply.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipc.adid.AdvertisingIdProxy;
import app.ipc.referrer.InstallReferrerService;

@RunWith(RobolectricTestRunner.class)
public class IpcTest {

    @Test
    public void referrerProxySendsBundleAndReadsAnswer() throws Exception {
        // Sends the request bundle straight back as the answer. The bundle is flagged present only
        // for code 1 with a non-empty request.
        Binder echo = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The transaction fails unless the proxy wrote this descriptor before its
                // arguments.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Nullable parcelable convention: an int of 0 means null, and any other value
                // means a bundle follows.
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                reply.writeNoException();
                reply.writeInt(code == 1 && !request.isEmpty() ? 1 : 0);
                request.writeToParcel(reply, 0);
                return true;
            }
        };
        InstallReferrerService service = new InstallReferrerService.Stub.Proxy(echo);
        Bundle request = new Bundle();
        request.putString("package_name", "com.dorriren");
        assertEquals("com.dorriren", service.fetchInstallReferrer(request).getString("package_name"));
        assertNull(service.fetchInstallReferrer(new Bundle()));
    }

    @Test
    public void advertisingIdProxySendsItsCalls() throws Exception {
        // Code 1 answers with a string, code 2 echoes the int it was sent, and any other code
        // answers 0.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id");
                } else {
                    reply.writeInt(code == 2 ? data.readInt() : 0);
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("ad-id", proxy.getAdvertisingId());
        // Both results can only match if the proxy sends the flag as an int under code 2 and reads
        // a non-zero reply as true. Any other code would answer 0 and fail the assertTrue.
        assertFalse(proxy.isTrackingLimited(false));
        assertTrue(proxy.isTrackingLimited(true));
    }
}
