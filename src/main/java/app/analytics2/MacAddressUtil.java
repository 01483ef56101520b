/*
 * Finds a MAC address by trying three sources in turn. The first is the hardware address of the
 * interface named wlan0. The second is the interface holding the first non-loopback IPv4 address.
 * The third is WifiManager's connection info. Each candidate is checked with isValidMac, and the
 * next source is tried only when the check fails. If all three fail, the result is an empty
 * string. Exceptions inside each source are caught and printed, so one failing source just falls
 * through to the next.
 */
package app.analytics2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class MacAddressUtil {

    @NonNull
    public static String getMacAddress(Context context, String... ignoreList) {
        // 02:00:00:00:00:00 is the placeholder Android reports when the real address is hidden.
        // isValidMac treats it as no address.
        String mac = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface nif = networkInterfaceEnumeration.nextElement();
                if (null == nif) continue;
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) continue;
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits plus a colon, and the next line
                    // drops the final colon. For example, bytes 0x0a 0xff give "0a:ff".
                    res1.append(String.format("%02x:", b));
                }
                res1 = res1.deleteCharAt(res1.length() - 1);
                mac = res1.toString();
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        boolean macIgnored = true;

        if (isValidMac(mac, ignoreList)) {
            macIgnored = false;
        }

        if (macIgnored) {
            String ipMac = "02:00:00:00:00:00";
            try {
                // hardware address of the interface holding the first non-loopback IPv4 address
                InetAddress inetAddress = null;
                try {
                    search:
                    for (Enumeration mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements(); ) {
                        NetworkInterface intf = (NetworkInterface) mEnumeration.nextElement();
                        // Interfaces that are down are skipped.
                        if (!intf.isUp()) continue;

                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress ipAddr = enumIpAddr.nextElement();
                            if (ipAddr.isLoopbackAddress()) continue;
                            // A colon in the host address means IPv6, which this search skips.
                            if (ipAddr.getHostAddress().indexOf(':') >= 0) continue;

                            inetAddress = ipAddr;
                            break search;
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }


                // If no interface is found, or getHardwareAddress returns null or empty, ipMac
                // keeps the placeholder.
                byte[] macByte = {};
                if (null != inetAddress) {
                    NetworkInterface inetNetworkInterface = NetworkInterface.getByInetAddress(inetAddress);
                    if (null != inetNetworkInterface) {
                        macByte = inetNetworkInterface.getHardwareAddress();
                    }

                    if (macByte != null && macByte.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macByte) {
                            res1.append(String.format("%02x:", b));
                        }
                        res1 = res1.deleteCharAt(res1.length() - 1);
                        ipMac = res1.toString();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // mac is overwritten even when this source failed. The placeholder then fails
            // isValidMac and moves on to the next source.
            mac = ipMac;
            macIgnored = true;

            if (isValidMac(mac, ignoreList)) {
                macIgnored = false;
            }
        }

        if (macIgnored) {
            String wifiMac = "02:00:00:00:00:00";
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // An empty string from getMacAddress leaves the placeholder in place.
                    if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                        wifiMac = wifiInfo.getMacAddress();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mac = wifiMac;
            macIgnored = true;

            if (isValidMac(mac, ignoreList)) {
                macIgnored = false;
            }
        }

        if (macIgnored) {
            mac = "";
        }

        return mac;
    }

    /**
     * Returns false for an empty value, for the placeholder, or for an exact case-sensitive match
     * in ignoreList. Null entries are skipped. For example, "0A:FF" in the list does not reject
     * "0a:ff".
     */
    public static boolean isValidMac(String mac, String... ignoreList) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }

        if ("02:00:00:00:00:00".equals(mac)) {
            return false;
        }

        if (ignoreList.length != 0) {
            for (String it : ignoreList) {
                if (it != null && it.equals(mac)) {
                    return false;
                }
            }
        }

        return true;
    }
}
