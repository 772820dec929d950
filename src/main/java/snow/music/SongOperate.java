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
import java.util.Locale;

import snow.player.audio.MusicItem;

/**
 * Operations on songs and their files: media database look-ups, times, lyric files, pictures.
 */
public class SongOperate {

    /**
     * The media database's Uri of an audio file, or null when the database does not list it.
     */
    public static Uri getFileContentUri(Context context, File file) {
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file path the media database holds for a content Uri, or "" when there is none.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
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
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The size of the file at path with its unit, e.g. "1.50M".
     */
    public static String getFileSize(String path) {
        return getLongSize(new File(path).length());
    }

    /**
     * A size in bytes with its unit, e.g. "1.50M".
     */
    public static String getLongSize(long size) {
        return snow.music.activity.setting.appupdata.FileUtil.formatFileSize(size);
    }

    /**
     * Writes the text into the file, creating its folders.
     */
    public static void fileWrite(String path, String text) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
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
     * the lyrics in its tags, else "".
     */
    public static String getLrcContent(MusicItem musicItem, Context context, Handler handler) throws IOException {
        File lrcFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/music/lyrics/" + musicItem.getName() + ".lrc");
        if (lrcFile.exists()) {
            return new String(Files.readAllBytes(lrcFile.toPath()), StandardCharsets.UTF_8);
        }
        String path = getFilePathFromContentUri(Uri.parse(musicItem.getUri()), context.getContentResolver());
        if (path.isEmpty()) {
            return "";
        }
        try {
            Tag tag = AudioFileIO.read(new File(path)).getTag();
            return tag == null ? "" : tag.getFirst(FieldKey.LYRICS);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A new bitmap holding the largest circle cut from the middle of bitmap; bitmap is left as is.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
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
            Uri uri = iconUri.startsWith("/") ? Uri.fromFile(new File(iconUri)) : Uri.parse(iconUri);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap != null ? bitmap
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_player_album_default_icon_big);
    }
}
