/*
 * Standalone file helpers: resolving a Uri to a path by its scheme, stripping an extension,
 * rasterising a drawable and writing a bitmap to a file.
 */
package snow.music.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import snow.music.SongOperate;

/**
 * Files: the real path behind a Uri, names without extension, and drawables saved as pictures.
 */
public class FileUtil {

    /**
     * The file path of a file:// Uri, or the media database's path of a content:// Uri; "" when
     * there is none.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return SongOperate.getFilePathFromContentUri(uri, context.getContentResolver());
        }
        return "";
    }

    public static String getFileNameNoEx(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" stays ".nomedia", "song.mp3" gives
        // "song", "a.b.c" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A bitmap drawable's own bitmap is returned as is, without drawing anything.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; they get 1 pixel because createBitmap
        // rejects sizes of zero or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds set here stay on the drawable after the method returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // format decides the encoding; 100 is the top quality, which lossless PNG ignores.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be opened or written gives false, as does compress's own false.
            return false;
        }
    }
}
