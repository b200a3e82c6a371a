package app.ipc.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side stub base: a Binder that is its own IInterface.
 */
public class BinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
