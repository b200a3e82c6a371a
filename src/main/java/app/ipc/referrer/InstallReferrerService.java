package app.ipc.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.base.BinderStub;
import app.ipc.base.RemoteBinder;

public interface InstallReferrerService extends IInterface {
    Bundle fetchInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends BinderStub implements InstallReferrerService {

        public static final int DEFAULT_FLAG = 0;

        public static class Proxy extends RemoteBinder implements InstallReferrerService {

            public Proxy(IBinder remoteBinder) {
                super(remoteBinder);
            }

            @Override
            public final Bundle fetchInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel request = Parcel.obtain();
                request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Marks the bundle as present.
                request.writeInt(1);
                bundle.writeToParcel(request, 0);

                Parcel response = Parcel.obtain();
                try {
                    remote.transact(1, request, response, 0);
                    response.readException();
                } catch (RuntimeException e) {
                    response.recycle();
                    throw e;
                } finally {
                    request.recycle();
                }

                Bundle result = response.readInt() == 0
                        ? null
                        : Bundle.CREATOR.createFromParcel(response);
                response.recycle();
                return result;
            }
        }
    }
}
