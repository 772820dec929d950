package snow.music.web.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

import snow.music.App;

public class NetUtils {

    /**
     * The device's address on the local network, as Wi-Fi reports it; null when it has none.
     */
    public static InetAddress getLocalIPAddress() {
        WifiManager wifiManager = (WifiManager) App.getContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // Wi-Fi reports 0 when the device has no address.
        if (ip == 0) {
            return null;
        }
        try {
            // Wi-Fi gives the address's first byte lowest
            return InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
        } catch (UnknownHostException e) {
            // getByAddress throws only for a wrong length, and four bytes never are one.
            return null;
        }
    }
}
