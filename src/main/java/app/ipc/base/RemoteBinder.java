package app.ipc.base;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side proxy base that wraps a remote IBinder.
 */
public class RemoteBinder implements IInterface {

    public final IBinder remote;

    public RemoteBinder(IBinder remoteBinder) {
        remote = remoteBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
