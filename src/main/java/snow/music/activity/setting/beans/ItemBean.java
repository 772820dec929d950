/*
 * Plain holder for one row: a display title and a path string.
 */
package snow.music.activity.setting.beans;

public class ItemBean {
    public String title;
    public String path;
}
