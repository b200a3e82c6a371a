package app.ipc.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base proxy: wraps an IPC binder provided by the framework. */
public class BinderProxy implements IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /** Shared transact helper: handles parcel lifecycle and exception propagation. */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel output = Parcel.obtain();
        try {
            binder.transact(code, data, output, 0);
            output.readException();
            return output;
        } catch (RuntimeException e) {
            output.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
