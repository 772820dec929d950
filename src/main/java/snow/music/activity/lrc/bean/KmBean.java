/*
 * Holds one lyrics-search result read from its JSON text, with a getter for each value.
 */
package snow.music.activity.lrc.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result of the first lyrics service's search (an element of its "candidates").
 */
public class KmBean {
    private final String id;
    private final String accesskey;
    private final String singer;
    private final String song;
    private final String language;
    private final String duration;

    /**
     * Parsing fails with JSONException when "id" or "accesskey" is missing, since those use
     * getString. Singer, song, language and duration use optString and become "" when absent.
     */
    public KmBean(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        id = jo.getString("id");
        accesskey = jo.getString("accesskey");
        singer = jo.optString("singer");
        song = jo.optString("song");
        language = jo.optString("language");
        duration = jo.optString("duration");
    }

    public String getId() {
        return id;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The song's length in ms, as digits.
     */
    public String getDuration() {
        return duration;
    }
}
