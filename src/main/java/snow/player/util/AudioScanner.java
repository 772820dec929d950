package snow.player.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's music files from the media database
 * ({@link MediaStore.Audio.Media#EXTERNAL_CONTENT_URI}) on a background thread and reports to
 * the listener on the main thread. Needs the permission to read external storage.
 *
 * @param <T> what each row becomes, see {@link AudioItemConverter}
 */
public class AudioScanner<T> {
    /**
     * The order is the column index that AudioItem reads: 0 id, 1 data, through 7 mime type.
     * Change both together.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE
    };

    private final Context mContext;
    private final AudioItemConverter<T> mConverter;
    /**
     * Every listener call after onStart is posted here, so it runs on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so the scan thread sees a cancel made from another thread.
     */
    private volatile boolean mCancelled;

    public AudioScanner(Context context, AudioItemConverter<T> converter) {
        // The application context, so a running scan does not hold on to an activity.
        mContext = context.getApplicationContext();
        mConverter = converter;
    }

    /**
     * Starts a scan. onStart runs at once; onProgressUpdate gets 0-100 as rows are read; onEnd
     * gets every converted row, or the rows read before {@link #cancel()} with cancelled true.
     */
    public void scan(final OnProgressUpdateListener<T> listener) {
        // Cleared so the scanner can be used again; a cancel made before scan() has no effect on
        // it.
        mCancelled = false;
        listener.onStart();
        new Thread(() -> {
            final List<T> audioList = new ArrayList<>();
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            // With no cursor, onEnd still comes, with an empty list.
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    while (!mCancelled && cursor.moveToNext()) {
                        audioList.add(mConverter.convert(new AudioItem(cursor)));
                        // count is at least 1 once a row has been read. With 250 rows, the first
                        // row gives 0, row 125 gives 50 and the last gives 100.
                        final int progress = (cursor.getPosition() + 1) * 100 / count;
                        mMainHandler.post(() -> listener.onProgressUpdate(progress));
                    }
                } finally {
                    // Closed even when convert throws; such an exception ends the thread without
                    // calling onEnd.
                    cursor.close();
                }
            }
            // Read once so the posted value stays fixed; a cancel that lands after the last row
            // still reports cancelled with the full list.
            final boolean cancelled = mCancelled;
            // Posted after every progress update, and the main handler runs posts in order, so
            // onEnd comes last.
            mMainHandler.post(() -> listener.onEnd(audioList, cancelled));
        }, "AudioScanner").start();
    }

    /**
     * Stops a running scan after the current row; its onEnd reports cancelled.
     */
    public void cancel() {
        mCancelled = true;
    }

    /**
     * One row of the media database's audio table. Text fields are never null (missing values
     * are ""); duration is in milliseconds; uri is {@code content://media/external/audio/media/<id>}.
     */
    public static class AudioItem {
        public final long id;
        public final String uri;
        public final String data;
        public final String displayName;
        public final String title;
        public final String artist;
        public final String album;
        public final int duration;
        public final String mimeType;

        AudioItem(Cursor cursor) {
            id = cursor.getLong(0);
            // The uri is built from the row id, not read from a column.
            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
            data = text(cursor, 1);
            displayName = text(cursor, 2);
            title = text(cursor, 3);
            artist = text(cursor, 4);
            album = text(cursor, 5);
            duration = cursor.getInt(6);
            mimeType = text(cursor, 7);
        }

        private static String text(Cursor cursor, int column) {
            String value = cursor.getString(column);
            // Null text becomes "", so fields are never null.
            return value == null ? "" : value;
        }

        @Override
        public String toString() {
            return "AudioItem{id=" + id + ", uri='" + uri + "', data='" + data + "', displayName='" + displayName
                    + "', title='" + title + "', artist='" + artist + "', album='" + album
                    + "', duration=" + duration + ", mimeType='" + mimeType + "'}";
        }
    }

    /**
     * Turns a row into the scanner's item type. This base class hands back the AudioItem itself,
     * for an {@code AudioScanner<AudioItem>}; override {@link #convert} for other types.
     */
    public static class AudioItemConverter<T> {
        @SuppressWarnings("unchecked")
        public T convert(AudioItem item) {
            // Unchecked: with T other than AudioItem and no override, the ClassCastException
            // surfaces only where the caller uses the item.
            return (T) item;
        }
    }

    public interface OnProgressUpdateListener<T> {
        void onStart();

        void onProgressUpdate(int progress);

        void onEnd(List<T> audioList, boolean cancelled);
    }
}
