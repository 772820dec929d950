package snow.music.activity.lrc.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result of the second lyrics service's search (an element of data.song.list).
 */
public class QmBean {
    private final String id;
    private final String song;
    private final String singer;
    private final String albumname;

    public QmBean(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        // id is required: a missing id makes getString throw. The other fields are "" when absent.
        id = jo.getString("id");
        song = jo.optString("song");
        singer = jo.optString("singer");
        albumname = jo.optString("albumname");
    }

    /**
     * The id the service's lyric download takes (songmid).
     */
    public String getId() {
        return id;
    }

    public String getSong() {
        return song;
    }

    public String getSinger() {
        return singer;
    }

    public String getAlbumname() {
        return albumname;
    }
}
