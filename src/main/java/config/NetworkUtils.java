/*
 * Reports whether the device has a connected active network.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check, called as NetworkUtils.Companion.isOnline(context).
 */
public class NetworkUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isOnline(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no network, so that case yields
            // false rather than an exception.
            return info != null && info.isConnected();
        }
    }
}
