/*
 * Reports the device's connection kind as a code from 1 to 4. Mobile is preferred over Wi-Fi, and
 * 3 means no usable match. It returns 4 when StateMatcher matches the new code against the
 * previous call's, and it keeps that previous code in shared static state.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import state.StateMatcher;

public final class NetworkUtils {
  public static int lastNetworkType = 0;

  public static int getNetworkType(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = manager != null ? manager.getActiveNetworkInfo() : null;
    // Stays 3 when there is no available active network or neither transport type is available.
    int networkType = 3;
    if (ni != null && ni.isAvailable()) {
      if (isNetworkTypeAvailable(context, ConnectivityManager.TYPE_MOBILE)) {
        networkType = 1;
      } else if (isNetworkTypeAvailable(context, ConnectivityManager.TYPE_WIFI)) {
        networkType = 2;
      }
    }
    // On a match, lastNetworkType is left unchanged.
    if (StateMatcher.matches(networkType, lastNetworkType)) {
      return 4;
    }
    lastNetworkType = networkType;
    return networkType;
  }

  public static boolean isNetworkTypeAvailable(Context context, int type) {
    ConnectivityManager manager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null manager gives an empty array, so the result is false.
    Network[] networks = manager != null ? manager.getAllNetworks() : new Network[0];
    for (Network network : networks) {
      NetworkInfo info = manager.getNetworkInfo(network);
      // Only the first network of the requested type decides the result.
      if (info != null && (info.getType() == type)) {
        return info.isAvailable();
      }
    }
    return false;
  }
}
