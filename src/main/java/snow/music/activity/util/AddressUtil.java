package snow.music.activity.util;

import android.content.Context;
import android.content.res.Configuration;

public class AddressUtil {

    /**
     * Whether the app now shows its night (dark) theme.
     */
    public static boolean isDarkThemeCurrentlyActive(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The host of an address written "ip:port" or "http://host:port" (a path after it is left
     * out); "" when there is none.
     */
    public static String getIP(String address) {
        if (address == null) {
            return "";
        }
        String host = address.trim().replaceFirst("^[a-zA-Z]+://", "").split("[/?#]", 2)[0];
        int colon = host.lastIndexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    /**
     * The port of an address written "ip:port" or "http://host:port"; -1 when it has none.
     */
    public static int getPort(String address) {
        if (address == null) {
            return -1;
        }
        String host = address.trim().replaceFirst("^[a-zA-Z]+://", "").split("[/?#]", 2)[0];
        int colon = host.lastIndexOf(':');
        try {
            // With no colon, colon + 1 is 0 and the whole host is parsed, but the result is then
            // dropped for -1.
            int port = Integer.parseInt(host.substring(colon + 1));
            return colon < 0 || port > 65535 ? -1 : port;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The IPv4 address (four numbers from 0 to 255, dot-separated) in an address given as "ip",
     * "ip:port" or "http://ip:port"; "" when it holds none.
     */
    public static String getIsIP(String address) {
        String ip = getIP(address);
        // Each number is 250-255, 200-249, 100-199 or 0-99 with no leading zero, so "01" does not
        // match.
        return ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)") ? ip : "";
    }
}
