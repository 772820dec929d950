package snow.player.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import snow.music.store.Music;
import snow.player.audio.MusicItem;

public class MusicItemUtil {

    /**
     * The name to search a song by.
     * <p>
     * mode 0: the song's file name, read from the media database for a content uri (without its
     * extension when noExtension is true), else the item's name.
     * Any other mode (the lyric screen uses 2): the title from the tags, or the file name as
     * above when the title is empty.
     */
    public static String getName(Context context, MusicItem musicItem, int mode, boolean noExtension) {
        // Only modes other than 0 prefer the title, and only when it is not empty.
        if (mode != 0 && !TextUtils.isEmpty(musicItem.getTitle())) {
            return musicItem.getTitle();
        }
        Uri uri = Uri.parse(musicItem.getUri());
        // Uris of other schemes, such as file paths or http, have no media row to read, so the
        // item's name is used.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return musicItem.getName();
        }
        String fileName = null;
        // A null or empty cursor leaves fileName null and falls back to the item's name.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fileName = cursor.getString(0);
            }
            cursor.close();
        }
        if (fileName == null) {
            return musicItem.getName();
        }
        // Only a dot after the first character counts as an extension: "a.b.mp3" gives "a.b",
        // while ".mp3" stays whole.
        if (noExtension && fileName.lastIndexOf('.') > 0) {
            return fileName.substring(0, fileName.lastIndexOf('.'));
        }
        return fileName;
    }

    public static MusicItem asMusicItem(Music music) {
        // The store's numeric id becomes the item's string music id.
        return new MusicItem.Builder()
                .setMusicId(String.valueOf(music.getId()))
                .setName(music.getName())
                .setTitle(music.getTitle())
                .setArtist(music.getArtist())
                .setAlbum(music.getAlbum())
                .setDuration(music.getDuration())
                .setUri(music.getUri())
                .setIconUri(music.getIconUri())
                .build();
    }

    public static List<MusicItem> asMusicItems(List<Music> musicList) {
        // A new list in the same order; an empty input gives an empty list.
        List<MusicItem> musicItems = new ArrayList<>();
        for (Music music : musicList) {
            musicItems.add(asMusicItem(music));
        }
        return musicItems;
    }
}
