package app.ipc.adid;

import android.os.IInterface;
import android.os.RemoteException;

/** IPC contract for the Google Play advertising ID service. */
public interface AdvertisingIdService extends IInterface {
    /** Transaction 1: Get the advertising ID string. */
    String getAdvertisingId() throws RemoteException;

    /** Transaction 2: Check if ad tracking is limited. */
    boolean isTrackingLimited(boolean flag) throws RemoteException;
}
