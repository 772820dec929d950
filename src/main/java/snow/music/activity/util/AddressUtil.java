package snow.music.activity.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressUtil {
    private static final Pattern ADDRESS = Pattern.compile("(?:http://)?([^:/]+):(\\d{1,5})/?");

    /**
     * The IPv4 address of "ip:port" or "http://ip:port", or "" when there is none.
     */
    public static String getIP(String address) {
        Matcher matcher = address == null ? null : ADDRESS.matcher(address.trim());
        return matcher != null && matcher.matches() ? getIsIP(matcher.group(1)) : "";
    }

    /**
     * The port of "ip:port" or "http://ip:port", or -1 when there is none.
     */
    public static int getPort(String address) {
        Matcher matcher = address == null ? null : ADDRESS.matcher(address.trim());
        return matcher != null && matcher.matches() ? Integer.parseInt(matcher.group(2)) : -1;
    }

    /**
     * ip itself when it is an IPv4 address (four numbers 0-255 joined by dots), else "".
     */
    public static String getIsIP(String ip) {
        String[] parts = ip == null ? new String[0] : ip.split("\\.", -1);
        if (parts.length != 4) {
            return "";
        }
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return "";
            }
        }
        return ip;
    }

    /**
     * Whether the app now shows its night (dark) theme.
     */
    public static boolean isDarkThemeCurrentlyActive(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
