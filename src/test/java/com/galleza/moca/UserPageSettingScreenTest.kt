/*
 * Opens the settings activity, clicks three row views in turn and collects the class name of the
 * activity each click starts, expecting them in row order.
 */
package com.galleza.moca

import android.os.Looper
import android.view.View
import app.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user's settings page (UserPageSettingActivity, opened from the "me" tab): its rows open the
 * language, notification and black-list pages.
 */
@RunWith(RobolectricTestRunner::class)
class UserPageSettingScreenTest : ScreenTest() {

    @Test
    fun rowsOpenTheirSettingPages() {
        Robolectric.buildActivity(UserPageSettingActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Each click's started intent is taken before the next click, so rows and targets pair
            // one to one; a row that starts nothing yields null.
            val opened = listOf(R.id.appLanguageSetting, R.id.userPageNotifySetting, R.id.userPageBlockList).map { id ->
                activity.findViewById<View>(id).performClick()
                // Idling runs any work the click posted before the started intent is read.
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.component?.className
            }
            assertEquals(listOf(LanguageSettingsActivity::class.java.name, NotifySettingActivity::class.java.name,
                BlackListActivity::class.java.name), opened)
        }
    }
}
