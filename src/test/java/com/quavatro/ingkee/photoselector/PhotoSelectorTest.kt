/*
 * Opens the photo picker through PhotoSelector.pickPhotos and checks that the ticked photo reaches
 * its callback. The Pictures provider answers MediaStore queries with three rows, and the started
 * intent builds PhotoSelectorActivity. The test ticks the second listed photo and taps done, then
 * passes the picker's result back to the host. The host's result reaches the callback, and the
 * picked list is checked after the picker is closed.
 */
package com.quavatro.ingkee.photoselector

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import lib.platform.core.media.photo.PhotoSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.testing.ScreenTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoSelectorTest : ScreenTest() {

    /** The device's pictures: two files in two folders, and a third whose file is gone. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort and returns the same three rows on every
         * call; the two real files are written during the query, so they exist when the picker
         * looks at them.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val dir = context!!.cacheDir
            val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATA))
            cursor.addRow(arrayOf("1", "Camera", "200", File(dir, "a.jpg").apply { writeBytes(byteArrayOf(1)) }.path))
            cursor.addRow(arrayOf("2", "Screenshots", "100", File(dir, "b.png").apply { writeBytes(byteArrayOf(1)) }.path))
            // Same bucket as a.jpg, but no file is written, so this row must not be listed.
            cursor.addRow(arrayOf("1", "Camera", "50", File(dir, "gone.jpg").path))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun photosTickedInThePickerReachTheCaller() {
        // Registered under the MediaStore authority, so the picker's image queries reach Pictures.
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: List<PhotoInfo>? = null
        // The callback only stores the list it is given, for the check at the end.
        PhotoSelector.pickPhotos(host, true, 1f, 4) { picked = it }

        // The intent the selector started; it builds the picker and later routes the result back.
        val request = shadowOf(host).nextStartedActivityForResult
        Robolectric.buildActivity(PhotoSelectorActivity::class.java, request.intent).setup().use { controller ->
            val picker = controller.get()
            // The albums are read off the main thread and shown on it.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                // return@repeat only ends this pass, like continue: the remaining passes still
                // idle, but without sleeping.
                if (picker.multipleAdapter.itemCount > 0) return@repeat
                Thread.sleep(20)
            }
            // a.jpg comes first because its DATE_ADDED is 200 against 100 for b.png; gone.jpg is
            // left out.
            assertEquals(listOf("a.jpg", "b.png"), picker.multipleAdapter.photos.map { File(it.path).name })
            // With nothing ticked, done is disabled.
            assertFalse(picker.doneText.isEnabled)

            val list = picker.findViewById<RecyclerView>(R.id.photo_selector_list)!!
            // The raw numbers used as MeasureSpecs carry the UNSPECIFIED mode; the layout call
            // gives the list its bounds, so its children exist for getChildAt.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            // The second child, which the last check expects to be b.png.
            list.getChildAt(1).performClick()
            assertTrue(picker.doneText.isEnabled)
            picker.doneText.performClick()
            assertTrue(picker.isFinishing)
            // Passes the picker's result to the host for the request's intent, which is how the
            // callback gets the list.
            shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        assertEquals(listOf("b.png"), picked?.map { File(it.path).name })
    }
}
