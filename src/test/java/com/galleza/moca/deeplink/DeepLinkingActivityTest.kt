/*
 * Starts DeepLinkingActivity with a VIEW intent for a mocalink URI and checks that, during setup,
 * it starts LauncherActivity with the launcher category and finishes itself.
 */
package com.galleza.moca.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkingActivityTest {

    @Test
    fun aDeepLinkOpensTheAppFromItsLauncherAndCloses() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mocalink://open?af_deeplink=true"))
        Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().use { controller ->
            val activity = controller.get()
            // This is null when nothing was started, which fails at the component access below.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("com.galleza.moca.LauncherActivity", started.component!!.className)
            assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
            assertTrue(activity.isFinishing)
        }
    }
}
