/*
 * Checks that cleaning a storage directory kept for three days deletes a file last modified four
 * days ago and keeps one modified two days ago; the application context is installed in
 * GlobalContext before the directory is built.
 */
package i.p.c.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.autotrack.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A storage directory kept for some days drops, on cleaning, what is older than that.
 */
@RunWith(RobolectricTestRunner::class)
class StorageDirectoryTest {

    @Test
    fun cleaningDropsFilesOlderThanTheKeptDays() {
        GlobalContext.install(ApplicationProvider.getApplicationContext<Application>())
        val dir = StorageDirectory.builder("gifts").keepDays(3).build()
        val root = dir.getDir()
        assertTrue(root.path.endsWith("AppData/gifts"))
        // The timestamp is set after writing, because writing the text would move it to now; four
        // days is past the three-day cutoff, while two days is within it.
        val old = File(root, "old.zip").apply { writeText("x"); setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)) }
        val recent = File(root, "recent.zip").apply { writeText("x"); setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)) }

        dir.clean()

        // The exact one-name list shows that only the old file was removed and nothing else was
        // left in the directory.
        assertEquals(listOf("recent.zip"), root.list()!!.toList())
        assertTrue(recent.exists() && !old.exists())
    }
}
