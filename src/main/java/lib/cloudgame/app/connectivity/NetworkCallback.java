/*
 * Registers a ConnectivityManager callback on the system's default network. It maps that network's
 * transport to a static code that any thread can read. A capability change sets Wi-Fi, cellular or
 * other, and losing the network sets the code back to -1.
 */
package lib.cloudgame.app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Follows the default network and keeps its type for the playback reports: 0 Wi-Fi, 1 mobile,
 * 2 other, -1 none.
 */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * volatile so that a value written on the callback thread is seen by readers on other threads.
     * It stays -1 until the first capability report arrives.
     */
    public static volatile int networkType = -1;

    /** Registers the callback once, on the first report helper use. */
    public static void register(Context context) {
        // With a null context nothing is registered, and networkType stays at -1.
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // Tracks whichever network the system uses by default, so a switch from Wi-Fi to
            // mobile arrives as a new capability report.
            manager.registerDefaultNetworkCallback(new NetworkCallback());
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular transports
        // counts as Wi-Fi (0).
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networkType = 0;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkType = 1;
        } else {
            networkType = 2;
        }
    }

    @Override
    public void onLost(Network network) {
        networkType = -1;
    }
}
