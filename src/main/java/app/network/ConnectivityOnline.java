/*
 * Answers whether the device is online by asking ConnectivityManager for the capabilities of the
 * active network.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityOnline implements OnlineStatus {
    public final ConnectivityManager connectivityManager;

    public ConnectivityOnline(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isOnline() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Online only when capabilities exist and include capability code 12; a null result, as
        // when no network is active, counts as offline.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
