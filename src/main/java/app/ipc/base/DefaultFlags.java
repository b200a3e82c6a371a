package app.ipc.base;

/** Constant holder; its static initializer also queries the class loader. */
public final class DefaultFlags {

    public static final int DEFAULT_FLAG = 0;

    static {
        DefaultFlags.class.getClassLoader();
    }
}
