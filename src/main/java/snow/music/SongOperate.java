package snow.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import snow.music.activity.lrc.LrcSearchUtil;
import snow.player.audio.MusicItem;
import snow.player.util.SharedUtil;

/**
 * Operations on songs and their files: media database look-ups, times, lyric files, pictures.
 */
public class SongOperate {

    /**
     * The media database's Uri of an audio file, or null when the database does not list it.
     */
    public static Uri getFileContentUri(Context context, File file) {
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Matches the DATA column against the absolute path; only the first matching row is used.
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        } catch (Exception e) {
            // Any failure of the query gives null, a missing permission among them.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file path the media database holds for a content Uri, or "" when there is none.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            // A row whose path is null gives "", the same as no row.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String timeToString(long ms) {
        long seconds = ms / 1000;
        // 125400 ms gives 125 s, which is "02:05". Minutes are never turned into hours: 3725000 ms
        // gives "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The size of the file at path with its unit, e.g. "1.50MB".
     */
    public static String getFileSize(String path) {
        // A missing file has length 0, so it shows as "0B".
        return getLongSize(new File(path).length());
    }

    /**
     * Writes the text into the file, creating its folders; false when the write fails.
     */
    public static boolean fileWrite(String path, String text) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                // The result of mkdirs is not checked; a folder that could not be made shows up as
                // the write's exception.
                file.getParentFile().mkdirs();
            }
            // Replaces any content already there. The text is written as UTF-8, the same charset
            // getLrcContent reads with.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The lyric text to show: "" for none.
     */
    public static String getLrc(String lrc) {
        return lrc == null ? "" : lrc;
    }

    /**
     * The local lyrics of a song: its file in music/lyrics (as the online search saves it), else
     * the lyrics in its tags, else "". With none and "is_lrc_online" on, the lyrics services are
     * searched (LrcSearchUtil.getLrc), and what they find comes to handler as Lrc.LRC_GET_MSG.
     */
    public static String getLrcContent(MusicItem musicItem, Context context, Handler handler) throws IOException {
        File lrcFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/music/lyrics/" + musicItem.getName() + ".lrc");
        if (lrcFile.exists()) {
            return new String(Files.readAllBytes(lrcFile.toPath()), StandardCharsets.UTF_8);
        }
        // The path is "" when the database lacks the uri; reading it then fails, and the catch
        // leaves lrc as "".
        String path = getFilePathFromContentUri(Uri.parse(musicItem.getUri()), context.getContentResolver());
        String lrc = "";
        try {
            Tag tag = AudioFileIO.read(new File(path)).getTag();
            lrc = tag == null ? "" : tag.getFirst(FieldKey.LYRICS);
        } catch (Exception e) {
            // no such file, or no tags that can be read
        }
        // The online search never changes lrc, so this still returns "". Lyrics it finds arrive
        // only through handler.
        if (lrc.isEmpty() && SharedUtil.getBoolean(context, SharedUtil.IS_LRC_ONLINE, SharedUtil.IS_LRC_ONLINE_DEFAULT)) {
            new LrcSearchUtil(handler, SharedUtil.getInt(context, SharedUtil.LRC_ONLINE_SEARCH_SOURCE_PLAYING,
                    SharedUtil.LRC_ONLINE_SEARCH_SOURCE_PLAYING_DEFAULT), new ArrayList<>()).getLrc();
        }
        return lrc;
    }

    /**
     * A new bitmap holding the largest circle cut from the middle of bitmap; bitmap is left as is.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // The square's side is the shorter edge: 400x300 gives 300.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Centres the source under the circle: 400x300 gives translate(-50, 0). CLAMP never
        // applies because the circle stays inside the source.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Pixels outside the circle stay transparent, since a new ARGB_8888 bitmap starts
        // transparent.
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    /**
     * The picture at iconUri (a content or file uri, or a path), or the default album picture when
     * there is none or it cannot be read.
     */
    public static Bitmap getMusicIcon(Context context, String iconUri) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(iconUri)) {
            // A leading "/" marks a plain path, turned into a file uri; anything else is parsed as
            // a uri as it is.
            Uri uri = iconUri.startsWith("/") ? Uri.fromFile(new File(iconUri)) : Uri.parse(iconUri);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // decodeStream gives null for data that is not an image. That case falls back to
                // the default, like a failed open.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap != null ? bitmap
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_player_album_default_icon_big);
    }

    /**
     * A size in bytes as text: "512B", "1.50KB", "3.20MB", "1.02GB".
     */
    public static String getLongSize(long size) {
        if (size < 1024) {
            // Sizes below 1024 show no decimals: 512 gives "512B".
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 because the loop always divides at least once here (size >= 1024), so unit
        // ends at 0 or more.
        int unit = -1;
        // Stops at TB: 1572864 gives 1536, then 1.5, then "1.50MB". 2^50 bytes shows as
        // "1024.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps "." as the decimal mark in any device language.
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }

    /**
     * A time as "2024年12月31日12时03分21秒", which may name a file.
     */
    public static String getDateToString(long time) {
        // Uses the device's time zone. Only ASCII letters are SimpleDateFormat fields, so the
        // other characters in the pattern are copied as they are.
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.ROOT).format(new Date(time));
    }

    /**
     * Deletes one file: true when it is gone.
     */
    public static boolean deleteFile(String path, Context context) {
        File file = new File(path);
        // False for a folder and for a missing path.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file or a folder with all it holds: true when it is gone.
     */
    public static boolean deleteFiles(Context context, String path) {
        File file = new File(path);
        // listFiles is null for plain files and missing paths, so those go straight to the delete
        // below.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are not checked here; a child left behind makes this folder's
                // delete fail, and the return reports that.
                deleteFiles(context, child.getPath());
            }
        }
        // A path that does not exist counts as gone, so this returns true.
        return file.delete() || !file.exists();
    }

    /**
     * Copies one file, creating the target's folders: true when done.
     */
    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // An existing target file is overwritten.
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a folder's content into another, which is created or merged into: true when all of
     * it was copied.
     */
    public static boolean copyDirectory(String from, String to) {
        File[] children = new File(from).listFiles();
        // Not a folder, or one that cannot be listed: false, and no target is created.
        if (children == null) {
            return false;
        }
        // Created even when the source is empty, giving an empty copy.
        new File(to).mkdirs();
        boolean ok = true;
        for (File child : children) {
            String target = to + "/" + child.getName();
            // & rather than && so the remaining children are still copied after one fails.
            ok &= child.isDirectory() ? copyDirectory(child.getPath(), target) : copyFile(child.getPath(), target);
        }
        return ok;
    }
}
