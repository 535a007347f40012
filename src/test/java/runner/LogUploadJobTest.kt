package runner

import android.os.Looper
import app.home.CrashFileUtil
import app.log.upload.LogReportManager
import app.storage.StoragePaths
import com.galleza.moca.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Settings' log upload in the running app: the app's log, written since its start by the Logger that
 * RecorderLogComponent starts once it finds its native libraries installed, is zipped and put to the
 * log host.
 */
@RunWith(RobolectricTestRunner::class)
class LogUploadJobTest : RunServersTest() {

    @Test
    fun theAppsLogIsWrittenAndReachesTheLogHost() {
        servers.prepareDomains()
        // The log must already exist from the app's start. A missing directory makes list() return
        // null and fails at !!, and an empty one fails the assertion.
        assertTrue(File(StoragePaths.getRecorderLogDir()).list()!!.any { it.endsWith(".log") })
        // The settings screen hands the uploader its config; its upload row's confirm does this.
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { settings ->
            var url: String? = null
            // The callback gets the uploaded file's address. The loop below polls for it for up to
            // 15 seconds.
            LogReportManager.getInstance().uploadLogs(settings.get(), "yochat", "0", CrashFileUtil.getLogDirs(), false) { url = it }
            val end = System.currentTimeMillis() + 15_000
            while (url == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Only the part before '?' is compared, so query parameters that the uploader adds
            // don't matter.
            assertEquals("${servers.api.baseUrl}/upload/log", url?.substringBefore('?'))
        }
    }
}
