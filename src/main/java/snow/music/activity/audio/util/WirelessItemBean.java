/*
 * Plain data for one WirelessRecyclerAdapter row; icon -1 selects a default drawable.
 */
package snow.music.activity.audio.util;

public class WirelessItemBean {

    public int icon;
    public String title;
    public int id;

}
