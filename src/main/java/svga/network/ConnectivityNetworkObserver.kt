/*
 * Reports internet connectivity through ConnectivityManager: isOnline scans every network for the
 * internet capability, and a callback registered at construction reports each gain or loss to the
 * listener until shutdown unregisters it.
 */
package svga.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * The missing-permission lint is suppressed because NetworkObserver.create checks
 * ACCESS_NETWORK_STATE before constructing this class.
 */
@SuppressLint("MissingPermission")
internal class ConnectivityNetworkObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener,
) : NetworkObserver {

    override val isOnline: Boolean
        get() = connectivityManager.allNetworks.any { it.hasInternetCapability() }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkChange(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkChange(network, false)
        }
    }

    /**
     * Runs after networkCallback is initialized only because it is declared above it; moved
     * higher, it would register a null callback.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback,
        )
    }

    private fun onNetworkChange(network: Network, isOnline: Boolean) {
        // The changed network takes the callback's flag instead of a fresh query; for example,
        // Wi-Fi lost while cellular has internet still reports true.
        val isAnyOnline = connectivityManager.allNetworks.any {
            if (it == network) isOnline else it.hasInternetCapability()
        }
        listener.onStatusChanged(isAnyOnline)
    }

    private fun Network.hasInternetCapability(): Boolean {
        return connectivityManager.getNetworkCapabilities(this)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
