/*
 * Callbacks for create with saved state, start, stop and destroy.
 */
package app.startup

import android.os.Bundle

interface AppLifecycleListener {
    fun onCreate2(savedInstanceState: Bundle?)
    fun onStart()
    fun onStop()
    fun onDestroy2()
}
