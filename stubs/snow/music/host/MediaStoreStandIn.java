/*
 * Stands in for Android's media database (the MediaStore provider, authority "media"), which
 * Robolectric does not have. It answers queries on MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
 * and on EXTERNAL_CONTENT_URI/<id> with one row per audio file of one folder, read again with
 * jaudiotagger on every query. A file keeps the id it was first listed with while it stays.
 * It is registered under "media" by the test host (snow.music.Host.serveMusicFolder).
 */
package snow.music.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaStoreStandIn extends ContentProvider {
    /** jaudiotagger logs a SEVERE line per MP3 read on Java 9+ (it cannot unmap its buffer); silenced. */
    private static final Logger LIBRARY_LOG = Logger.getLogger("org.jaudiotagger");
    private static File sFolder;

    static {
        LIBRARY_LOG.setLevel(Level.OFF);
    }

    private SQLiteDatabase mDb;
    private final Map<String, Long> mIds = new HashMap<>();

    /**
     * The folder whose audio files the rows are.
     */
    public static void setFolder(File folder) {
        sFolder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (mDb == null) {
            mDb = SQLiteDatabase.create(null);
            mDb.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, "
                    + "artist TEXT, album TEXT, duration INTEGER, mime_type TEXT, is_music INTEGER)");
        }
        mDb.delete("audio", null, null);
        File[] files = sFolder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                ContentValues row;
                try {
                    row = readRow(files[i]);
                } catch (Exception notAudio) {
                    continue;
                }
                row.put(Media._ID, mIds.computeIfAbsent(files[i].getPath(), path -> mIds.size() + 1L));
                mDb.insert("audio", null, row);
            }
        }
        if (!uri.equals(Media.EXTERNAL_CONTENT_URI)) {
            selection = DatabaseUtils.concatenateWhere(selection, Media._ID + " = " + ContentUris.parseId(uri));
        }
        Cursor cursor = mDb.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount();
        return cursor;
    }

    private static ContentValues readRow(File file) throws Exception {
        AudioFile audioFile = AudioFileIO.read(file);
        Tag tag = audioFile.getTag();
        String fileName = file.getName();
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        String title = tag == null ? "" : tag.getFirst(FieldKey.TITLE);
        ContentValues row = new ContentValues();
        row.put(Media.DATA, file.getAbsolutePath());
        row.put(Media.DISPLAY_NAME, fileName);
        row.put(Media.TITLE, title.isEmpty() ? fileName.substring(0, fileName.lastIndexOf('.')) : title);
        row.put(Media.ARTIST, tag == null ? "" : tag.getFirst(FieldKey.ARTIST));
        row.put(Media.ALBUM, tag == null ? "" : tag.getFirst(FieldKey.ALBUM));
        row.put(Media.DURATION, Math.round(audioFile.getAudioHeader().getPreciseTrackLength() * 1000));
        row.put(Media.MIME_TYPE, extension.equals("mp3") ? "audio/mpeg" : "audio/" + extension);
        row.put(Media.IS_MUSIC, 1);
        return row;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
