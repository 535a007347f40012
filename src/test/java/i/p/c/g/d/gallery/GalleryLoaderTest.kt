package i.p.c.g.d.gallery

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.autotrack.context.GlobalContext
import com.quavatro.ingkee.common.widget.gallery.GalleryMediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * The photo picker lists the device's stored JPEG/PNG images, newest first, leaving out those
 * whose file is gone or empty.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryLoaderTest {

    @Test
    fun pickerListsTheStoredImagesWhoseFilesExist() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        GlobalContext.install(app)
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val gone = File(app.cacheDir, "gone.png")
        var asked: Array<out String>? = null
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                               selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
                asked = selectionArgs
                return MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_ADDED)).apply {
                    addRow(arrayOf(gone.path, "8", "1700000100"))
                    addRow(arrayOf(photo.path, "7", "1700000000"))
                }
            }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        })

        val heard = mutableListOf<GalleryMediaItem>()
        val items = GalleryLoader().setListener { heard.add(it) }.loadImages()

        assertEquals(listOf("image/jpeg", "image/png"), asked?.toList())
        assertEquals(listOf(photo.path), items.map { it.picUrl })
        assertEquals(7, items[0].thumbnailId)
        assertEquals("1700000000", items[0].date)
        assertEquals(items, heard)
    }
}
