/*
 * Defines the online-status contract and builds an observer for a context. create returns
 * NoOpNetworkObserver when there is no ConnectivityManager, ACCESS_NETWORK_STATE is not granted,
 * or construction throws. Otherwise it uses the callback-based observer on API 21+ and
 * NetworkObserverApi14 below that. shutdown ends observation for whichever observer was built.
 */
package svga.network

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.galleza.svgaplayer.network.NetworkObserverApi14
import svga.util.Logger
import svga.util.logException

internal interface NetworkObserver {

    val isOnline: Boolean

    fun shutdown()

    /**
     * A fun interface, so callers of create can pass a lambda as the listener.
     */
    fun interface Listener {

        fun onStatusChanged(isOnline: Boolean)
    }

    companion object Factory {

        fun create(
            context: Context,
            listener: Listener,
            logger: Logger?,
        ): NetworkObserver {
            // Try to create the `ConnectivityManager`.
            val connectivityManager = context.getSystemService<ConnectivityManager>()
            val isMissingPermission =
                ContextCompat.checkSelfPermission(context, ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
            if (connectivityManager == null || isMissingPermission) {
                if (logger != null) {
                    // The warning is logged only when the logger's level is WARN or lower; without
                    // a logger the fallback to the no-op observer is silent.
                    if (logger.level <= Log.WARN) {
                        logger.log(
                            tag = "NetworkObserver",
                            level = Log.WARN,
                            message = "Unable to register network observer.",
                            throwable = null,
                        )
                    }
                }
                return NoOpNetworkObserver
            }

            // ConnectivityNetworkObserver registers its callback in its constructor, so a
            // registration failure lands in this catch and yields the no-op observer.
            return try {
                when {
                    // Android 5.0+
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                        ConnectivityNetworkObserver(connectivityManager, listener)
                    }
                    // Legacy
                    else -> {
                        NetworkObserverApi14(context, connectivityManager, listener)
                    }
                }
            } catch (e: Exception) {
                if (logger != null) {
                    // The cause is wrapped so the logged exception carries a message naming the
                    // step that failed.
                    logException(
                        logger = logger,
                        tag = "NetworkObserver",
                        throwable = RuntimeException("Failed to register network observer.", e)
                    )
                }
                NoOpNetworkObserver
            }
        }
    }
}
