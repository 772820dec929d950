/*
 * Holds one static, non-final tag string that any code may read or reassign.
 */
package snow.player.ui;

public class TagData {
    public static String TAG_MY_ERROR = "TAG_MY_ERROR-我的错误日志";
}
