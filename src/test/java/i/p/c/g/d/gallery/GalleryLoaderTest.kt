/*
 * Registers a provider object under the MediaStore authority that records the query's selection
 * args and returns two rows. The first row's file is never created; the second row's file holds
 * three bytes. GalleryActivity is opened as the chat opens it, and the test waits for its adapter
 * to fill from the background read. It checks the MIME filter, the listed paths and the thumbnail
 * id, then ticks the item and confirms, and reads the result code and the parcelable result.
 */
package i.p.c.g.d.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.ScreenTest
import com.quavatro.ingkee.common.R
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import com.quavatro.ingkee.common.widget.gallery.GalleryResultParam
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
 * The photo picker that the chat opens lists the device's stored JPEG/PNG images, newest first,
 * leaving out those whose file is gone or empty, and hands the ticked ones back.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryLoaderTest : ScreenTest() {

    @Test
    fun pickerListsTheStoredImagesWhoseFilesExistAndReturnsTheTickedOne() {
        // Three bytes, so the file is neither missing nor empty.
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Only a path: the file is never created, so its row must be dropped.
        val gone = File(app.cacheDir, "gone.png")
        var asked: Array<out String>? = null
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                               selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
                // Kept for the MIME-type check after loading.
                asked = selectionArgs
                return MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_ADDED)).apply {
                    // The missing file has the larger DATE_ADDED and comes first, so it would head
                    // a newest-first list if it were kept.
                    addRow(arrayOf(gone.path, "8", "1700000100"))
                    // Its _ID 7 is expected back as the item's thumbnailId.
                    addRow(arrayOf(photo.path, "7", "1700000000"))
                }
            }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        })

        // As the chat's album button opens it.
        val intent = Intent(app, GalleryActivity::class.java).putExtra("extra.show.video", false)
            .putExtra("extra.use.event", false).putExtra("extra.token", 1)
        Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().use { controller ->
            val picker = controller.get()
            // The images are read off the main thread and added one by one on it.
            var tries = 0
            // Ends at the first item or after 100 sleeps of 20 ms, about 2 s; with one file that
            // exists, the first item is the whole list.
            while (picker.adapter.itemCount == 0 && tries++ < 100) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The query must ask for exactly JPEG then PNG.
            assertEquals(listOf("image/jpeg", "image/png"), asked?.toList())
            // Only the existing photo is listed.
            assertEquals(listOf(photo.path), picker.adapter.items.map { it.picUrl })
            assertEquals(7, picker.adapter.items[0].thumbnailId)

            val confirm = picker.findViewById<TextView>(R.id.tv_confirm)!!
            // Confirm is disabled until something is ticked.
            assertFalse(confirm.isEnabled)
            val list = picker.findViewById<RecyclerView>(R.id.rv_media)!!
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            // The click goes to the container view inside the first child, not to the child
            // itself.
            list.getChildAt(0).findViewById<android.view.View>(R.id.container)!!.performClick()
            assertTrue(confirm.isEnabled)
            confirm.performClick()

            assertTrue(picker.isFinishing)
            // The picker must finish with result code 101.
            assertEquals(101, shadowOf(picker).resultCode)
            // The picked items come back in the "select_data" extra, and !! fails if it is
            // missing.
            val result = shadowOf(picker).resultIntent.getParcelableExtra<GalleryResultParam>("select_data")!!
            assertEquals(listOf(photo.path), result.allItems.map { it.picUrl })
        }
    }
}
