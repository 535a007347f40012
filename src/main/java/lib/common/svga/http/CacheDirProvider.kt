package lib.common.svga.http

import android.content.Context
import java.io.File

/**
 * Where downloaded SVGA files are cached.
 */
object CacheDirProvider {
    /**
     * Lives under the app's cache directory, which the system may empty when storage runs low.
     */
    fun getCacheDir(context: Context): File = File(context.cacheDir, "svga_http")
}
