package snow.music.bean;

import java.util.List;

import snow.music.store.Music;

/**
 * The music list a wireless-music server sends (as JSON) from /musicList: the server's device
 * name, a note to show when the list is empty ("" otherwise) and its songs.
 */
public class WirelessMusicBean {
    public String model;
    public String note;
    /**
     * Held as passed in, not copied, so later changes to the caller's list show through
     * getMusicList.
     */
    private List<Music> musicList;

    public WirelessMusicBean(String model, String note, List<Music> musicList) {
        this.model = model;
        this.note = note;
        this.musicList = musicList;
    }

    public List<Music> getMusicList() {
        return musicList;
    }
}
