package org.wlf.filedownloader.base;

/**
 * Stand-in (see FileDownloader): its log, written to Android's.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
