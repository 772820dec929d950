package com.google.android.exoplayer2.util;

/**
 * Stand-in for the media library's logging helper, which no registry here serves: hands each
 * message on to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
