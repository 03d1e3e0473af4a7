/*
 * Reports whether the device has a connected network of a non-VPN type, or one of a VPN type. Each
 * check scans every entry from ConnectivityManager.getAllNetworkInfo and matches its type name.
 * Both return false when the service is missing or no entry matches, so a device with both a VPN
 * and Wi-Fi connected returns true from each.
 */
package app.audioutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean hasNonVpnConnection(Context paramContext) {
        ConnectivityManager cm = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }

        NetworkInfo[] networks = cm.getAllNetworkInfo();
        if (networks != null && networks.length > 0) {
            for (int i = 0; i < networks.length; i++) {
                String type = networks[i].getTypeName();
                // Type names are uppercased before matching, so "vpn" and "VPN" both count.
                // Entries with an empty type name are skipped in both checks.
                if (networks[i].getState() == NetworkInfo.State.CONNECTED && !type.isEmpty() && !type.toUpperCase().contains("VPN")) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean hasVpnConnection(Context paramContext) {
        ConnectivityManager cm = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }

        NetworkInfo[] networks = cm.getAllNetworkInfo();
        if (networks != null && networks.length > 0) {
            for (int i = 0; i < networks.length; i++) {
                String type = networks[i].getTypeName();
                if (networks[i].getState() == NetworkInfo.State.CONNECTED && !type.isEmpty() && type.toUpperCase().contains("VPN")) {
                    return true;
                }

            }
        }
        return false;
    }

}
