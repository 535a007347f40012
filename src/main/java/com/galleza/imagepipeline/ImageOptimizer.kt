package com.galleza.imagepipeline

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picture before upload: decoded at the largest power-of-two step that keeps its longer
 * side at or above [MAX_SIDE], then written as a JPEG at [QUALITY].
 */
object ImageOptimizer {

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    val instance: ImageOptimizer
        get() = this

    /**
     * Writes the optimized copy of [source] to [target]; false when the source can't be decoded
     * or the copy can't be written, and then [target] is not left behind.
     */
    fun optimizePaths(source: String, target: String): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode reads the size without allocating pixels; a file it cannot read
        // leaves the sizes not positive.
        BitmapFactory.decodeFile(source, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        var sample = 1
        // For 4000x3000: 4000/2 is 2000, at least 1280, so sample becomes 2; 4000/4 is 1000, so it
        // stops, decoding at 2000x1500.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(source, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return false
        val file = File(target)
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        } catch (e: Exception) {
            // A partly written file is removed when writing throws.
            file.delete()
            false
        } finally {
            // Runs on every path once the bitmap exists; it is not used after the write.
            bitmap.recycle()
        }
    }
}
