package app.ipc.adid;

/** Constant holder; its static initializer also queries the class loader. */
public final class ServiceFlags {

    public static final int DEFAULT_FLAG = 0;

    static {
        ServiceFlags.class.getClassLoader();
    }
}
