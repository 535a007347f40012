/*
 * Wires the update manager's provider to the app before the settings activity opens, then drives
 * the store object returned by the shadow factory. The update row is tapped twice: first with no
 * update, where nothing may show, then after an update is made available. The store steps then run
 * in order: accept, download starts, download completes. Once the looper has run, the one dialog
 * shown must be the completion prompt, and its negative button must bring up the store's install
 * screen.
 */
package com.galleza.update.aab

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.testing.ScreenTest
import app.testing.ShadowAppUpdateManagerFactory
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.update.core.AppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The settings' update row through the manifest's provider (AppBundleUpdateProvider) and the Play
 * Store's stand-in: with no update the check shows nothing; with one that the store makes available
 * the flexible update flow starts, and its finished download asks to complete it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class])
class UpdateCheckTest : ScreenTest() {

    @Test
    fun theUpdateRowChecksAndADownloadedUpdateAsksToComplete() {
        // Set up before the store is fetched and before the activity is built.
        AppUpdateManager.getInstance().initProvider(app)
        val store = ShadowAppUpdateManagerFactory.store(app)
        val looper = shadowOf(Looper.getMainLooper())
        Robolectric.buildActivity(com.galleza.moca.UserPageSettingActivity::class.java).setup().use { controller ->
            val row = controller.get().findViewById<View>(com.galleza.moca.R.id.settingVersionUpdate)
            row.performClick()
            looper.idle()
            assertFalse(store.isConfirmationDialogVisible)
            // No dialog at all after the first check; the single() below depends on this count.
            assertEquals(0, ShadowDialog.getShownDialogs().size)

            store.setUpdateAvailable(2)
            // A second of looper time lets the new availability reach the manager before the next
            // tap.
            looper.idleFor(Duration.ofSeconds(1))
            row.performClick()
            looper.idle()
            assertTrue(store.isConfirmationDialogVisible)
            store.userAcceptsUpdate()
            store.downloadStarts()
            store.downloadCompletes()
            // Lets the completed download's callback show its dialog on the main thread.
            looper.idle()
            // single() fails on zero or on more than one dialog.
            val dialog = ShadowDialog.getShownDialogs().single() as IkAlertDialog
            assertTrue(dialog.isShowing)
            // On this dialog the negative button starts the install.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)!!.performClick()
            assertTrue(store.isInstallSplashScreenVisible)
        }
    }
}
