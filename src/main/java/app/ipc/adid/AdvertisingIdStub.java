package app.ipc.adid;

import android.os.Binder;
import android.os.IInterface;

/** Service-side stub base for the advertising ID contract. */
public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {

    public static final int DEFAULT_FLAG = 0;
}
