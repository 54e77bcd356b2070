/*
 * Static helpers that query the active network through the app context. isConnected reports
 * whether it is a connected Wi-Fi or mobile network. getRadioStreamUrl runs the same check and
 * maps Wi-Fi to the regular stream URL resource and mobile to the low one. Both treat no active
 * network, or any other type, as unusable.
 */
package com.calteto.metropolis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calteto.metropolis.R;
import com.calteto.metropolis.RadioApp;

public class NetworkUtil {

    /**
     * Returns a string resource id, not a URL; -1 signals no usable connection, which
     * SplashActivity checks before building a StreamStation.
     */
    public static int getRadioStreamUrl() {
        int resourceId = -1;
        ConnectivityManager mConnectivity = (ConnectivityManager) RadioApp
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info != null) {
            int netType = info.getType();
            // A Wi-Fi or mobile network that is present but not connected leaves the result at -1.
            if (netType == ConnectivityManager.TYPE_WIFI) {
                if (info.isConnected()) {
                    resourceId = R.string.radio_station_url;
                }
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                if (info.isConnected()) {
                    resourceId = R.string.radio_station_url_low;
                }
            }
        }
        return resourceId;
    }

    /**
     * Uses the same test as getRadioStreamUrl, so the two agree; an active Ethernet network, for
     * example, gives false here and -1 there.
     */
    public static boolean isConnected() {
        boolean connected = false;
        ConnectivityManager mConnectivity = (ConnectivityManager) RadioApp
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info != null) {
            int netType = info.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                if (info.isConnected()) {
                    connected = true;
                }
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                if (info.isConnected()) {
                    connected = true;
                }
            }
        }
        return connected;
    }

}
