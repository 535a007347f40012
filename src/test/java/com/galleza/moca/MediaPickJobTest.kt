/*
 * Opens MediaPickDialog on a bare FragmentActivity and works it through its views and listeners.
 * The first test registers a MediaStore provider that answers image queries with one row for a
 * file in the cache directory, and grants the storage permissions. It then waits for the grid to
 * list that file, ticks it, presses next, and checks that the callback receives that path. The
 * second test checks that the draft-duration listener ticks an unticked draft. waitFor mixes real
 * sleeps with main-looper idling, because the scan and the dialog's work finish asynchronously.
 */
package com.galleza.moca

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.date.AbsMediaBean
import app.testing.ScreenTest
import com.galleza.moca.util.safeShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * The own album's add: the media picker opens on the grid of the device's stored pictures (the
 * preview list hidden), a picture ticked in the grid goes to the caller on Next.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPickJobTest : ScreenTest() {

    /**
     * Polls at most 200 times, 20 ms apart (about four seconds), idling the main looper after each
     * sleep. If the tries run out it returns quietly, and the assertions that follow then fail.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        // tries++ compares before incrementing, so there are at most 200 sleeps and done() gets
        // one last check after the final sleep.
        while (!done() && tries++ < 200) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun pickerListsTheStoredPictureAndNextHandsOnTheTickedOne() {
        // Written so that a real file exists at the path the provider's row gives.
        val photo = File(app.cacheDir, "camera.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Registered under MediaStore.AUTHORITY, so the app's queries through the content resolver
        // reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Only URIs with an images path segment get a row; any other query, such as one for
            // videos, gets null.
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                               selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
                if ("images" !in uri.pathSegments) null else MatrixCursor(arrayOf(MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED)).apply {
                    // The values follow the column order: id, file path, bucket id, bucket name
                    // and a date-added value.
                    addRow(arrayOf("7", photo.path, "1", "Camera", "1700000000"))
                }
            // Nothing is written: type and insert return null, and delete and update report 0
            // rows.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        })
        // The permissions are granted up front so the picker can read storage without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val host = controller.get()
            // Set only by onSelected, so it stays null until next hands the list over.
            var picked: List<AbsMediaBean>? = null
            // As the own page's add slot opens it (UserInfoInitListener).
            val dialog = MediaPickDialog.create(host, 9, SupportMediaType.IMAGE, onSelected = { list, _ -> picked = list })
            // isAdded is polled because showing commits the fragment transaction later.
            dialog.safeShow(host)
            waitFor { dialog.isAdded }
            // Opened this way, the picker keeps its preview list hidden.
            assertFalse(dialog.isPreviewShown())

            // The grid's cell of the stored picture, once the scan has listed it (the albums live as long as the process).
            val pager = dialog.requireView().findViewById<ViewPager>(R.id.mediaPickViewPager)!!
            // Filled inside the wait by the cell whose bean has the photo's path.
            var cell: PMediaPick.MediaViewHolder? = null
            waitFor {
                // The pager is measured and laid out by hand at 1080 by 1920 on each try.
                // RecyclerView creates and binds cells only on layout, so without this the grid
                // would have no children to search.
                pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                pager.layout(0, 0, 1080, 1920)
                // The pager's first child is taken as the grid.
                val grid = pager.getChildAt(0) as RecyclerView
                cell = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as PMediaPick.MediaViewHolder }
                    .firstOrNull { it.mediaBean.path == photo.path }
                cell != null
            }
            // Ticks the cell through its own select area, then next hands the ticked pictures to
            // onSelected.
            cell!!.itemView.findViewById<View>(R.id.mediaPickSelectClick)!!.performClick()
            dialog.requireView().findViewById<View>(R.id.mediaPickNext)!!.performClick()
            waitFor { picked != null }
            // Exactly one picture, the provider's file, reaches the caller.
            assertEquals(listOf(photo.path), picked?.map { it.path })
        }
    }

    @Test
    fun aTapOnTheDraftWidgetTicksAnUntickedDraft() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val host = controller.get()
            // Allows one item, videos only, with no onSelected callback.
            val dialog = MediaPickDialog.create(host, 1, SupportMediaType.VIDEO)
            // A draft that starts out unticked.
            dialog.pickDraft = MediaPickDialog.PickDraft(false)
            // No video is chosen yet, so none is out of the duration range.
            PickDraftDurationClickListener(dialog).onClick(host.window.decorView)
            // The click's effect may be posted, so the wait runs before the assert.
            waitFor { dialog.pickDraft!!.checked }
            assertTrue(dialog.pickDraft!!.checked)
        }
    }
}
