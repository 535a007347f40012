/*
 * Opens the language settings screen, checks that its rows carry the labels from the
 * language_array_label array with only the first one marked, then taps the second row and checks
 * that the mark moves there while the screen stays open.
 */
package com.galleza.moca

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.autotrack.context.GlobalContext
import com.galleza.moca.databinding.ItemSettingsLanguageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    @Test
    fun languageSettingListsTheLanguagesAndMovesTheMarkToTheOneTapped() {
        // As the application does when it starts.
        GlobalContext.install(ApplicationProvider.getApplicationContext<Application>())
        // use closes the controller when the block ends, so the activity is torn down even when an
        // assertion fails.
        Robolectric.buildActivity(LanguageSettingsActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Idling the main looper runs the posted work, so the list has bound its rows before
            // they are read.
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
            // Only laid-out children are read, so every row must fit on screen; each row view is
            // bound again to reach its label and check mark.
            val rows = (0 until list.childCount).map { ItemSettingsLanguageBinding.bind(list.getChildAt(it)) }
            assertEquals(activity.resources.getStringArray(R.array.language_array_label).toList(), rows.map { it.labelText.text.toString() })
            // The device language (English here) starts marked.
            assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.checkImage.visibility })

            rows[1].root.performClick()
            // Idling after the tap lets any work the click posted run before the marks are read
            // again.
            shadowOf(Looper.getMainLooper()).idle()
            // The rows are read from the list afresh, since the adapter may have rebound its child
            // views.
            val marks = (0 until list.childCount).map { ItemSettingsLanguageBinding.bind(list.getChildAt(it)).checkImage.visibility }
            assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), marks)
            // The tap must move the mark without closing the screen.
            assertTrue(!activity.isFinishing)
        }
    }
}
