package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the org.wlf FileDownloader library, which no registry here serves: downloads each
 * URL over HTTP into FileDownloader/ on the external storage, and a paused download goes on from
 * where it stopped (a Range request). Listeners are called on the main thread; each progress call
 * waits for it, so the screen keeps pace with the download.
 */
public final class FileDownloader {
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, DownloadFileInfo> downloads = new ConcurrentHashMap<>();
    private static final OkHttpClient client = new OkHttpClient();

    private FileDownloader() {
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * The download of url once the server has told its size, else null.
     */
    public static DownloadFileInfo getDownloadFile(String url) {
        DownloadFileInfo info = downloads.get(url);
        return info != null && info.fileSize > 0 ? info : null;
    }

    public static void start(String url) {
        DownloadFileInfo info = downloads.computeIfAbsent(url, key -> new DownloadFileInfo(key,
                new File(new File(Environment.getExternalStorageDirectory(), "FileDownloader"), Uri.parse(key).getLastPathSegment())));
        if (info.run != null) {
            return;
        }
        if (info.fileSize > 0 && info.downloaded == info.fileSize && info.file.exists()) {
            tell(listener -> listener.onFileDownloadStatusCompleted(info));
            return;
        }
        Object run = new Object();
        info.run = run;
        tell(listener -> listener.onFileDownloadStatusWaiting(info));
        Thread thread = new Thread(() -> download(info, run), "FileDownloader");
        thread.setDaemon(true);
        thread.start();
    }

    public static void pause(String url) {
        DownloadFileInfo info = downloads.get(url);
        if (info != null) {
            info.run = null;
        }
    }

    public static void delete(String url, boolean deleteFile, OnDeleteDownloadFileListener listener) {
        DownloadFileInfo info = downloads.remove(url);
        Handler main = new Handler(Looper.getMainLooper());
        if (info == null) {
            main.post(() -> listener.onDeleteDownloadFileFailed(null, new DeleteDownloadFileFailReason("no download of " + url)));
            return;
        }
        info.run = null;
        main.post(() -> listener.onDeleteDownloadFilePrepared(info));
        new Thread(() -> {
            synchronized (info) {
                if (!deleteFile || !info.file.exists() || info.file.delete()) {
                    main.post(() -> listener.onDeleteDownloadFileSuccess(info));
                } else {
                    main.post(() -> listener.onDeleteDownloadFileFailed(info, new DeleteDownloadFileFailReason("cannot delete " + info.file)));
                }
            }
        }).start();
    }

    private static void download(DownloadFileInfo info, Object run) {
        synchronized (info) {
            tell(listener -> listener.onFileDownloadStatusPreparing(info));
            Request.Builder request = new Request.Builder().url(info.url);
            if (info.downloaded > 0) {
                request.header("Range", "bytes=" + info.downloaded + "-");
            }
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + info.url);
                }
                boolean goOn = response.code() == 206;
                if (!goOn) {
                    info.downloaded = 0;
                }
                info.fileSize = info.downloaded + response.body().contentLength();
                tell(listener -> listener.onFileDownloadStatusPrepared(info));
                info.file.getParentFile().mkdirs();
                long begin = System.nanoTime();
                long fromBytes = info.downloaded;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(info.file, goOn)) {
                    byte[] buffer = new byte[32 * 1024];
                    int count;
                    while (info.run == run && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        info.downloaded += count;
                        float speedKbps = (info.downloaded - fromBytes) / 1024f / Math.max((System.nanoTime() - begin) / 1e9f, 0.001f);
                        long remainingSeconds = (long) ((info.fileSize - info.downloaded) / 1024f / speedKbps);
                        tellAndWait(info, run, listener -> listener.onFileDownloadStatusDownloading(info, speedKbps, remainingSeconds));
                    }
                }
                if (info.run == run) {
                    info.run = null;
                    tell(listener -> listener.onFileDownloadStatusCompleted(info));
                } else {
                    tell(listener -> listener.onFileDownloadStatusPaused(info));
                }
            } catch (IOException e) {
                info.run = null;
                tell(listener -> listener.onFileDownloadStatusFailed(info.url, info, new FileDownloadStatusFailReason(e.getMessage(), e)));
            }
        }
    }

    private static void tell(Consumer<OnFileDownloadStatusListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> listeners.forEach(call));
    }

    /**
     * Calls the listeners, unless the download was paused meanwhile, and waits for it.
     */
    private static void tellAndWait(DownloadFileInfo info, Object run, Consumer<OnFileDownloadStatusListener> call) {
        CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.run == run) {
                listeners.forEach(call);
            }
            done.countDown();
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
