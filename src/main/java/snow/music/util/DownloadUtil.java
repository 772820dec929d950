/*
 * Fetches a URL asynchronously and writes its body to a file. download enqueues a GET on the
 * shared client; onResponse runs on OkHttp's worker thread, picks the file name, makes the folder,
 * streams the body while reporting the percentage, and then posts the outcome to the main thread
 * through mainHandler. Connection failures, non-2xx statuses and I/O errors all reach
 * onDownloadFailed.
 */
package snow.music.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file of a folder over HTTP. The listener hears the progress (0 to 100) on
 * the download's thread, and the end, success or failure, on the main thread.
 */
public class DownloadUtil {
    /**
     * One client is shared by every instance, so all downloads use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Saves url as dir/name, or under the name the server gives (Content-Disposition's filename)
     * when the listener uses it.
     */
    public void download(String url, String dir, String name, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        // A non-2xx status is thrown into the catch below, so the listener sees it
                        // as a failure with the status code in the message.
                        throw new IOException("HTTP " + reply.code());
                    }
                    String fileName = name;
                    String disposition = reply.header("Content-Disposition", "");
                    int at = disposition.indexOf("filename=");
                    if (listener.isUseServerFileName() && at >= 0) {
                        // Takes everything after "filename=" (9 characters), drops quotes and
                        // keeps the last path segment: attachment; filename="a/b.apk" gives
                        // a/b.apk, then b.apk.
                        fileName = new File(disposition.substring(at + 9).replace("\"", "")).getName();
                    }
                    File folder = new File(dir);
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    File file = new File(folder, fileName);
                    ResponseBody body = reply.body();
                    // contentLength is -1 when the server sends no length; then the check below
                    // skips every progress report.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Multiplying before dividing keeps integer division from
                                // truncating to 0: 4096 of 8192 bytes gives 409600 / 8192 = 50.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when the
                    // listener gets it.
                    mainHandler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);

        boolean isUseServerFileName();
    }
}
