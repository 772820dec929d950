package snow.music;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: its internal cache folder and its cache folder on the external storage.
 */
public class DataCleanManager {

    /**
     * Bytes held in the cache folders.
     */
    public static long getTotalCacheSize(Context context) {
        // getExternalCacheDir is null when the external storage is not available; folderSize
        // counts a null folder as 0.
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    /**
     * Deletes everything in the cache folders: the count of files deleted, or -1 when some could
     * not be.
     */
    public static int clearAllCache(Context context) {
        int[] count = {0};
        // & rather than && so the external folder is still cleared when the internal one failed.
        boolean ok = clearFolder(context.getCacheDir(), count) & clearFolder(context.getExternalCacheDir(), count);
        return ok ? count[0] : -1;
    }

    /**
     * Sums file lengths recursively. A missing file counts 0, and so does the content of a folder
     * that cannot be listed.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    // Deletes the folder's content, keeping the folder itself.
    private static boolean clearFolder(File folder, int[] count) {
        if (folder == null || !folder.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= clearFolder(child, count);
                } else {
                    // Only files are counted; the folders deleted add nothing to the count.
                    count[0]++;
                }
                // A folder is deleted only after its content, since a folder that still holds
                // files cannot be deleted.
                ok &= child.delete();
            }
        }
        return ok;
    }
}
