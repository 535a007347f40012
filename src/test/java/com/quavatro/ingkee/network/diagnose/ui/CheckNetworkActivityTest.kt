/*
 * Opens the network check activity with a config of zero counts and checks that the result text
 * begins with the start-of-diagnosis string. It then waits for the copy button to become enabled,
 * which marks the end of the checks.
 */
package com.quavatro.ingkee.network.diagnose.ui

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavatro.ingkee.network.diagnose.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckNetworkActivityTest {

    @Test
    fun networkCheckOpensAndPrintsTheDeviceBeforeItsChecks() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckNetworkActivity::class.java)
            .putExtra("config", """{"ping_times":0,"cpu_freq":0}""")
        Robolectric.buildActivity(CheckNetworkActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val result = activity.findViewById<TextView>(R.id.check_result)!!.text.toString()
            assertTrue(result.startsWith(activity.getString(R.string.network_start_diagnosis)))
            // Copying waits for the checks to end; with nothing to ping or fetch they end at once.
            val copy = activity.findViewById<Button>(R.id.copy_checkinfo)!!
            // Wall-clock time with real sleeps, because the checks run off the main thread; each
            // pass idles the main looper so their results can reach the button. The limit is 5 s.
            val end = System.currentTimeMillis() + 5000
            while (!copy.isEnabled && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Still disabled after 5 s means the checks never ended.
            assertTrue(copy.isEnabled)
        }
    }
}
