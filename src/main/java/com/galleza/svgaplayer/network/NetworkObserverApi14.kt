/*
 * Reports connectivity changes through a receiver for the connectivity broadcast. The receiver is
 * registered when the object is made and removed by shutdown. Each broadcast sends the current
 * isOnline to the listener.
 */
package com.galleza.svgaplayer.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import svga.network.NetworkObserver

/**
 * The network observer for platforms without network callbacks: it hears the connectivity
 * broadcast and asks whether the active network is connected.
 */
@Suppress("DEPRECATION")
internal class NetworkObserverApi14(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener,
) : NetworkObserver {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // The broadcast's extras are ignored and the state is read afresh, so repeated
                // broadcasts may report the same value.
                listener.onStatusChanged(isOnline)
            }
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override val isOnline: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override fun shutdown() {
        context.unregisterReceiver(receiver)
    }
}
