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
        return ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)") ? ip : "";
    }
}
