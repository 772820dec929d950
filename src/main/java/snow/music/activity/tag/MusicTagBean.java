package snow.music.activity.tag;

import android.graphics.Bitmap;

/**
 * The tags the editor shows and saves; apicPath is a newly picked cover's file, apic its picture.
 */
public class MusicTagBean {
    public String title = "";
    public String artist = "";
    public String album = "";
    public String year = "";
    public String lyrics = "";
    public String apicPath = "";
    /**
     * Null until a picture is loaded; the strings start empty, not null.
     */
    public Bitmap apic;
}
