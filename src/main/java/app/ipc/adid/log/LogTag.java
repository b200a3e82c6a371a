package app.ipc.adid.log;

/** Tags the traces of the app. */
public enum LogTag {
    APP
}
