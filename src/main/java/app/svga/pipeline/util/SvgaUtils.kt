package app.svga.pipeline.util

import android.app.ActivityManager
import android.content.Context
import okhttp3.Cache
import okio.BufferedSource
import okio.ByteString.Companion.toByteString
import java.io.File

/** Sizes and places of the SVGA loader's caches, and the zip check of its decoder. */
object SvgaUtils {

    const val DISK_CACHE_SIZE = 250L * 1024 * 1024
    private val ZIP_HEADER = byteArrayOf(0x50, 0x4B, 0x03, 0x04).toByteString()

    /** A quarter of the app's memory class for animations, a sixth on a low-memory device. */
    fun defaultMemoryCachePercent(context: Context): Double {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return if (manager?.isLowRamDevice == true) 0.15 else 0.25
    }

    /** [percent] of the app's memory class, in bytes. */
    fun calculateMemoryCacheSize(context: Context, percent: Double): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryClassMb = manager?.memoryClass ?: 256
        return (percent * memoryClassMb * 1024 * 1024).toLong()
    }

    fun getHttpCacheDir(context: Context): File = File(context.cacheDir, "svga_http_cache").apply { mkdirs() }

    /** Where the decoder unzips animations, one directory a key. */
    fun getSvgaCacheDir(context: Context): File = File(context.cacheDir, "svga_cache").apply { mkdirs() }

    fun createDefaultCache(context: Context): Cache = Cache(getHttpCacheDir(context), DISK_CACHE_SIZE)

    /** A zipped SVGA (version 1.x) starts with the zip local header "PK\3\4"; 2.x is deflated protobuf. */
    fun isZipFormat(source: BufferedSource): Boolean = source.rangeEquals(0, ZIP_HEADER)
}
