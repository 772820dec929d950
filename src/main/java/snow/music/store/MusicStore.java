package snow.music.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import snow.player.util.AudioScanner;

/**
 * The music library, one SQLite database: every known song (table music, one row per uri),
 * the names of the music lists (music_list) and which songs each list holds in which order
 * (list_item). Three lists always exist: the local list (every song of the last scan), the
 * favourites and the history (the songs that started playing, the latest first); the user's
 * music lists sit beside them. {@link #init(Context)} must run first (App.onCreate does it).
 */
public class MusicStore {
    private static final String DB_NAME = "music_store.db";
    private static final String LOCAL_LIST = "__local_music";
    private static final String FAVORITE_LIST = "__favorite";
    private static final String HISTORY_LIST = "__history";
    // The music rows that the local list holds; a query adds its conditions after it
    private static final String LOCAL_SONGS =
            "JOIN list_item ON music.id = list_item.music_id WHERE list_item.list_name = ? ";

    private static MusicStore mInstance;

    private final SQLiteOpenHelper mHelper;

    private MusicStore(Context context) {
        // Version 1: onCreate makes the tables only when the database file does not exist yet.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // uri is UNIQUE, so a uri maps to at most one row and getId finds one id or none.
                db.execSQL("CREATE TABLE music (id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE, "
                        + "name TEXT, title TEXT, artist TEXT, album TEXT, icon_uri TEXT, duration INTEGER, add_time INTEGER)");
                db.execSQL("CREATE TABLE music_list (name TEXT PRIMARY KEY)");
                // The key (list_name, music_id) lets a list hold a song only once. A plain INSERT
                // of a song already there throws, which is why the inserts below delete first,
                // check first or ignore the conflict.
                db.execSQL("CREATE TABLE list_item (list_name TEXT NOT NULL, music_id INTEGER NOT NULL, "
                        + "position INTEGER NOT NULL, PRIMARY KEY (list_name, music_id))");
                // The built-in lists are rows too, so isNameExists reports their names and
                // createMusicList cannot make a list with one of them.
                db.execSQL("INSERT INTO music_list (name) VALUES (?), (?), (?)",
                        new Object[]{LOCAL_LIST, FAVORITE_LIST, HISTORY_LIST});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens the store over the app's database; each call replaces the instance getInstance returns.
     */
    public static synchronized void init(Context context) {
        // Holds the application context, so the store does not keep an activity alive.
        mInstance = new MusicStore(context.getApplicationContext());
    }

    /**
     * @throws IllegalStateException when init has not run
     */
    public static synchronized MusicStore getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException("MusicStore.init(Context) has not been called");
        }
        return mInstance;
    }

    /**
     * The songs of the last local scan, in scan order.
     */
    public MusicList getLocalMusicList() {
        return getMusicList(LOCAL_LIST);
    }

    public MusicList getFavoriteMusicList() {
        return getMusicList(FAVORITE_LIST);
    }

    /**
     * The songs that started playing, the latest first, each once.
     */
    public MusicList getHistoryMusicList() {
        return getMusicList(HISTORY_LIST);
    }

    /**
     * Puts the stored song with this uri at the top of the history; a uri the store does not
     * hold is ignored.
     */
    public void addHistory(String uri) {
        // AUTOINCREMENT ids start at 1, so 0 means the uri is not stored.
        long id = getId(uri);
        if (id == 0) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Removing the old entry first keeps each song once in the history; the INSERT below would
        // fail on a song already there.
        db.delete("list_item", "list_name = ? AND music_id = ?", new String[]{HISTORY_LIST, String.valueOf(id)});
        // The new entry goes one below the smallest position, and reads order by position
        // ascending, so it comes first. Positions 0, -1, -2 give -3; an empty history gives 0.
        db.execSQL("INSERT INTO list_item (list_name, music_id, position) "
                        + "SELECT ?, ?, IFNULL(MIN(position) - 1, 0) FROM list_item WHERE list_name = ?",
                new Object[]{HISTORY_LIST, id, HISTORY_LIST});
    }

    /**
     * The names of the user's music lists, in the order they were created.
     */
    public List<String> getAllMusicListName() {
        // rowid grows with each insert, so rowid order is creation order.
        return readStrings(mHelper.getReadableDatabase().rawQuery("SELECT name FROM music_list "
                + "WHERE name NOT IN (?, ?, ?) ORDER BY rowid", new String[]{LOCAL_LIST, FAVORITE_LIST, HISTORY_LIST}));
    }

    /**
     * Creates an empty music list; the name must not exist yet (see {@link #isNameExists(String)}).
     */
    public void createMusicList(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // insertOrThrow throws a SQLException for a name already in music_list, as the name is its
        // primary key.
        mHelper.getWritableDatabase().insertOrThrow("music_list", null, values);
    }

    /**
     * Appends the stored song with this uri to the music list, unless it holds it already; a uri
     * the store does not hold is ignored.
     */
    public void addToMusicList(String name, String uri) {
        long id = getId(uri);
        if (id == 0) {
            return;
        }
        // MAX + 1 appends: positions 0, 1, 2 give 3, and an empty list gives 0. OR IGNORE leaves a
        // song the list holds already at its place.
        mHelper.getWritableDatabase().execSQL("INSERT OR IGNORE INTO list_item (list_name, music_id, position) "
                        + "SELECT ?, ?, IFNULL(MAX(position) + 1, 0) FROM list_item WHERE list_name = ?",
                new Object[]{name, id, name});
    }

    /**
     * The artists of the local songs, in alphabetical order.
     */
    public List<String> getAllArtist() {
        // DISTINCT folds songs without an artist into one null entry, which SQLite sorts first.
        return readStrings(mHelper.getReadableDatabase().rawQuery("SELECT DISTINCT artist FROM music "
                + LOCAL_SONGS + "ORDER BY artist", new String[]{LOCAL_LIST}));
    }

    /**
     * The albums of the local songs, in alphabetical order.
     */
    public List<String> getAllAlbum() {
        return readStrings(mHelper.getReadableDatabase().rawQuery("SELECT DISTINCT album FROM music "
                + LOCAL_SONGS + "ORDER BY album", new String[]{LOCAL_LIST}));
    }

    public List<Music> getArtistAllMusic(String artist) {
        return readLocalMusic("AND artist = ?", artist);
    }

    public List<Music> getAlbumAllMusic(String album) {
        return readLocalMusic("AND album = ?", album);
    }

    /**
     * The local songs whose title, artist or album holds the key, ignoring case.
     */
    public List<Music> findMusic(String key) {
        // SQLite's LIKE ignores case only for ASCII letters; a % or _ inside key matches like a
        // wildcard.
        String like = "%" + key + "%";
        return readLocalMusic("AND (title LIKE ? OR artist LIKE ? OR album LIKE ?)", like, like, like);
    }

    private List<Music> readLocalMusic(String condition, String... args) {
        String[] selectionArgs = new String[args.length + 1];
        // LOCAL_LIST fills the ? of LOCAL_SONGS, which comes before the condition's own ? marks.
        selectionArgs[0] = LOCAL_LIST;
        System.arraycopy(args, 0, selectionArgs, 1, args.length);
        return readMusic(mHelper.getReadableDatabase().rawQuery("SELECT music.* FROM music " + LOCAL_SONGS
                + condition + " ORDER BY list_item.position", selectionArgs));
    }

    private static List<String> readStrings(Cursor cursor) {
        List<String> strings = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                strings.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return strings;
    }

    public List<Music> getAllMusic() {
        // Every stored song, also the ones the last scan no longer found, in the order they were
        // first stored.
        return readMusic(mHelper.getReadableDatabase().rawQuery("SELECT * FROM music ORDER BY id", null));
    }

    /**
     * Stores the song, or updates the stored song with the same uri (its id and addTime stay).
     * Sets the music's id.
     */
    public void putMusic(Music music) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uri", music.getUri());
        values.put("name", music.getName());
        values.put("title", music.getTitle());
        values.put("artist", music.getArtist());
        values.put("album", music.getAlbum());
        values.put("icon_uri", music.getIconUri());
        values.put("duration", music.getDuration());
        // The update branch leaves out add_time, so an updated row keeps its id and add time.
        long id = getId(music.getUri());
        if (id == 0) {
            music.setAddTime(System.currentTimeMillis());
            values.put("add_time", music.getAddTime());
            // insertOrThrow returns the new row's id.
            id = db.insertOrThrow("music", null, values);
        } else {
            db.update("music", values, "id = ?", new String[]{String.valueOf(id)});
        }
        music.setId(id);
    }

    public void putAllMusic(List<Music> musicList) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // One transaction: every song is stored or none is. putMusic uses the same database, so
        // its writes join it.
        db.beginTransaction();
        try {
            for (Music music : musicList) {
                putMusic(music);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the song with this store id, or null
     */
    public Music getMusic(long id) {
        List<Music> found = readMusic(mHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM music WHERE id = ?", new String[]{String.valueOf(id)}));
        // id is the primary key, so at most one row comes back.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * @return the store id of the song with this uri, or 0 when it is not stored
     */
    public long getId(String uri) {
        Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT id FROM music WHERE uri = ?", new String[]{uri});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Whether a music list of this name exists (the three built-in lists count too).
     */
    public boolean isNameExists(String name) {
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), "music_list", "name = ?", new String[]{name}) > 0;
    }

    public boolean isFavorite(String uri) {
        // For an unknown uri the subquery gives NULL, which equals no music_id, so the result is
        // false.
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), "list_item",
                "list_name = ? AND music_id = (SELECT id FROM music WHERE uri = ?)", new String[]{FAVORITE_LIST, uri}) > 0;
    }

    /**
     * Adds the stored song with this uri to the favourites (at the end) or removes it. A uri the
     * store does not hold is ignored.
     */
    public void setFavorite(String uri, boolean favorite) {
        long id = getId(uri);
        if (id == 0) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (!favorite) {
            db.delete("list_item", "list_name = ? AND music_id = ?", new String[]{FAVORITE_LIST, String.valueOf(id)});
        } else if (!isFavorite(uri)) {
            db.execSQL("INSERT INTO list_item (list_name, music_id, position) "
                    + "SELECT ?, ?, IFNULL(MAX(position) + 1, 0) FROM list_item WHERE list_name = ?",
                    new Object[]{FAVORITE_LIST, id, FAVORITE_LIST});
        }
    }

    /**
     * Scans the device's audio files, stores them and makes them the local list (replacing the
     * last scan's list). onDone (may be null) runs on the main thread when the scan has ended.
     */
    public void scanLocalMusic(Context context, final Runnable onDone) {
        AudioScanner<Music> scanner = new AudioScanner<>(context, new AudioScanner.AudioItemConverter<Music>() {
            @Override
            public Music convert(AudioScanner.AudioItem item) {
                String name = item.displayName;
                // A dot at index 0 is kept, so ".mp3" stays whole; "Song.live.mp3" becomes
                // "Song.live".
                if (name.lastIndexOf('.') > 0) {
                    name = name.substring(0, name.lastIndexOf('.'));
                }
                return new Music(item.uri, name, item.title, item.artist, item.album, "", item.duration);
            }
        });
        scanner.scan(new AudioScanner.OnProgressUpdateListener<Music>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void onEnd(List<Music> audioList, boolean cancelled) {
                // A cancelled scan leaves the stored local list as it was; onDone still runs.
                if (!cancelled) {
                    setLocalMusic(audioList);
                }
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }

    private void setLocalMusic(List<Music> musicList) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Runs first because it sets each song's id, which the items below need. Its
            // transaction nests in this one, so a failure anywhere undoes both.
            putAllMusic(musicList);
            // Only the old scan's list items go; its songs stay in music and in the other lists.
            db.delete("list_item", "list_name = ?", new String[]{LOCAL_LIST});
            ContentValues values = new ContentValues();
            values.put("list_name", LOCAL_LIST);
            // Position is the index in the scan. A uri found twice gets the same id, and
            // CONFLICT_IGNORE keeps its first position.
            for (int i = 0; i < musicList.size(); i++) {
                values.put("music_id", musicList.get(i).getId());
                values.put("position", i);
                db.insertWithOnConflict("list_item", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The songs of the list of this name, in list order; empty for a name that no list has.
     */
    public MusicList getMusicList(String name) {
        // A name no list has gives an empty list; an item whose song row is gone drops out through
        // the JOIN.
        return new MusicList(name, readMusic(mHelper.getReadableDatabase().rawQuery(
                "SELECT music.* FROM list_item JOIN music ON music.id = list_item.music_id "
                        + "WHERE list_item.list_name = ? ORDER BY list_item.position", new String[]{name})));
    }

    private static List<Music> readMusic(Cursor cursor) {
        List<Music> musicList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Columns are looked up by name because callers select either * or music.*.
                Music music = new Music(
                        cursor.getString(cursor.getColumnIndexOrThrow("uri")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("artist")),
                        cursor.getString(cursor.getColumnIndexOrThrow("album")),
                        cursor.getString(cursor.getColumnIndexOrThrow("icon_uri")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                music.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                music.setAddTime(cursor.getLong(cursor.getColumnIndexOrThrow("add_time")));
                musicList.add(music);
            }
        } finally {
            cursor.close();
        }
        return musicList;
    }
}
