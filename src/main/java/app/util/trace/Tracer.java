package app.util.trace;

import android.util.Log;

import java.util.List;

/** Writes traces to the Android log. */
public final class Tracer {

    public static void trace(String tag, int level, List list) {
        Log.println(level, tag, String.valueOf(list));
    }
}
