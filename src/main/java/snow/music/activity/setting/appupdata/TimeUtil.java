/*
 * Formats a count of seconds as hours, minutes and seconds joined by colons, each padded to at
 * least two digits.
 */
package snow.music.activity.setting.appupdata;

public class TimeUtil {
    public static String seconds2HH_mm_ss(long seconds) {
        long h;
        long m;
        long s;
        long temp;

        // Remainder below a full hour, used only on the hour branch; example: 3725 gives h 1, temp
        // 125, m 2, s 5, so 01:02:05.
        temp = seconds % 3600;

        if (seconds >= 3600) {

            h = seconds / 3600;

            if (temp != 0) {
                if (temp >= 60) {
                    m = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    } else {
                        s = 0;
                    }
                } else {
                    m = 0;  //时 到 秒 时，  分为0
                    s = temp;
                }
            } else {   // 正好 1, 2, 3 时
                m = 0;
                s = 0;
            }

        } else {

            h = 0;

            m = seconds / 60;

            if (seconds % 60 != 0) {
                s = seconds % 60;
            } else {
                s = 0;
            }

        }

        // 转换打印格式，不足2位时补0操作
        String dh = h < 10 ? "0" + h : h + "";
        String dm = m < 10 ? "0" + m : m + "";
        String ds = s < 10 ? "0" + s : "" + s;

        // Hours are not capped, so 360000 seconds prints 100:00:00.
        return dh+":"+dm + ":" + ds;
    }
}
