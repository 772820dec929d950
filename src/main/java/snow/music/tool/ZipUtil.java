/*
 * Packs a folder tree into one zip archive and unpacks such an archive. zip walks the tree depth
 * first through addEntry, which writes an empty entry ending in "/" for each folder before its
 * children and streams each file's bytes through copy. unzipFolder reads the entries in archive
 * order, making folders for directory entries and parent folders for file entries, and uses the
 * same copy loop.
 */
package snow.music.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder and unzips it again. The folder's own name is the root of the entries, so a
 * folder "a/T/" zips to entries "T/...", and unzipping into "a/T" gives "a/T/T/...".
 */
public class ZipUtil {

    public static void zip(String srcDir, String zipFile) throws IOException {
        File src = new File(srcDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addEntry(out, src, src.getName());
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // The trailing "/" is what makes ZipEntry.isDirectory() true, so unzipFolder recreates
            // this entry as a folder and not as an empty file.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be listed; such a folder is stored with
            // no children.
            if (children != null) {
                for (File child : children) {
                    // Names are always joined with "/", whatever the platform separator, e.g.
                    // folder "T" with child "song.mp3" gives "T/song.mp3".
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * Unzips the file into outDir, creating the folders it needs.
     */
    public static void unzipFolder(String zipFile, String outDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before, or without, the entry of its folder, so its parent
                // folders are made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // Only the current entry is copied, because the zip stream's read returns -1
                    // at the entry's end; only the file stream is closed here.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at the end and otherwise the count actually read, so only those bytes
        // are written.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
