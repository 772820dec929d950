package org.wlf.filedownloader;

import java.io.File;

/**
 * Stand-in (see FileDownloader): one download, its file and how far it has come.
 */
public class DownloadFileInfo {
    final String url;
    final File file;
    volatile long fileSize;
    volatile long downloaded;
    /**
     * The running download's token; null while paused or done.
     */
    volatile Object run;

    DownloadFileInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public long getDownloadedSizeLong() {
        return downloaded;
    }

    public long getFileSizeLong() {
        return fileSize;
    }
}
