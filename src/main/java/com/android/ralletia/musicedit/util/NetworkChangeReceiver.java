/*
 * Watches connectivity broadcasts and tells registered listeners whether the device moved to wifi,
 * mobile or no network. Each broadcast maps the active network to a state and compares it with the
 * static networkType. Only on a change does it call the matching method on every listener in the
 * list.
 */
package com.android.ralletia.musicedit.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * One shared instance via Holder. Listeners are told only when the derived state changes,
 * so repeated broadcasts for the same kind of network are ignored.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Matches state 0, which the receiver uses for no usable network.
     */
    public static final int TYPE_NONE = 0;
    public final ArrayList<NetworkListener> listeners = new ArrayList();
    /**
     * Starts at -1, which matches no state, so the first connectivity broadcast always notifies
     * the listeners.
     */
    public static int networkType = -1;

    public interface NetworkListener {
        void onMobileConnected();

        void onWifiConnected();

        void onDisconnected();
    }

    public static final class Holder {
        public static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }

    public final void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // "connectivity" is Context.CONNECTIVITY_SERVICE. A null active network means there is
            // no connection and maps to state 0.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // 1 = wifi, 2 = mobile, 0 = none
            int i;
            if (activeNetworkInfo != null) {
                // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. Any other type,
                // such as ethernet, counts as state 0.
                if (activeNetworkInfo.getType() == 1) {
                    i = 1;
                } else if (activeNetworkInfo.getType() == 0) {
                    i = 2;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if (networkType != i) {
                networkType = i;
                if (i == 2) {
                    for (NetworkListener listener : this.listeners) {
                        listener.onMobileConnected();
                    }
                } else if (i == 1) {
                    for (NetworkListener listener : this.listeners) {
                        listener.onWifiConnected();
                    }
                } else {
                    // State 0 reaches onDisconnected, including a network that is connected but is
                    // neither wifi nor mobile.
                    for (NetworkListener listener : this.listeners) {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }
}
