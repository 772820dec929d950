package snow.music.activity.audio;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The device's address on the local network.
 */
public class NetWorkUtil {

    /**
     * The Wi-Fi address as "a.b.c.d" ("0.0.0.0" when not connected), for labels and QR codes.
     */
    public static String getIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
