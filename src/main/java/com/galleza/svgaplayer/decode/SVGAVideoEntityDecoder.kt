/*
 * Turns SVGA data from a BufferedSource into an SVGAVideoEntity. Zip archives are extracted into a
 * directory named by the key and read from movie.binary or movie.spec. Any other data is
 * zlib-inflated and parsed as a protobuf MovieEntity. The blocking work runs inside
 * suspendCancellableCoroutine through a CancellableSource, and thread interrupts surface as
 * CancellationException. ExceptionCapturingSource records read failures so they can be rethrown
 * before a result is built.
 */
package com.galleza.svgaplayer.decode

import android.content.Context
import android.util.Log
import app.svga.pipeline.decode.CancellableSource
import app.svga.pipeline.decode.DecodeOptions
import app.svga.pipeline.decode.DecodeResult
import app.svga.pipeline.decode.VideoDecoder
import app.svga.pipeline.util.SvgaUtils
import com.galleza.svgaplayer.size.PixelSize
import com.galleza.svgaplayer.size.Size
import com.galleza.svgaplayer.util.clearDir
import com.galleza.svgaplayer.util.isValidUnzipDir
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.proto.MovieEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume

class SVGAVideoEntityDecoder(
  private val context: Context
) : VideoDecoder {

  override fun handles(
    source: BufferedSource,
    mimeType: String?
  ): Boolean {
    // Accepts every source, so the format is only told apart later, by the zip check in
    // decodeFromSource.
    return true
  }

  override suspend fun decode(
    source: BufferedSource,
    key: String,
    size: Size,
    options: DecodeOptions
  ): DecodeResult = suspendCancellableCoroutine { continuation ->
    try {
      val cancellableSource = CancellableSource(continuation, source)
      try {
        continuation.resume(decodeFromSource(cancellableSource, key, size, options))
      } finally {
        // Runs whether decoding returns or throws, so the CancellableSource is released on every
        // path.
        cancellableSource.release()
      }
    } catch (e: Exception) {
      // Exceptions other than interrupts propagate unchanged; an interrupt becomes a
      // CancellationException with the original as its cause.
      if (e !is InterruptedException && e !is InterruptedIOException) throw e
      throw CancellationException("Blocking call was interrupted due to parent cancellation.").initCause(e)
    }
  }

  private fun getCacheFile(key: String): File {
    return File(SvgaUtils.getSvgaCacheDir(context).path, key)
  }

  private fun decodeBinary(
    source: File,
    binary: File,
    width: Int,
    height: Int
  ): DecodeResult {
    return FileInputStream(binary).use {
      val entity = MovieEntity.ADAPTER.decode(it)
      val movieSpec = SVGAVideoEntity(entity, source, width, height)
      DecodeResult(movieSpec, isSampled = false)
    }
  }

  private fun decodeFromSource(source: Source, key: String, size: Size,
    options: DecodeOptions
  ): DecodeResult {
    val exceptionSource = ExceptionCapturingSource(source)
    val bufferedSource = exceptionSource.buffer()
    val cacheFile = getCacheFile(key)
    // targetSize is only logged; every decode path below passes -1 for both width and height.
    val targetSize = if (size is PixelSize) {
      size
    } else {
      PixelSize(0, 0)
    }
    Log.i("Decoder", "target size: [${targetSize.width}, ${targetSize.height}]")
    val isZip = SvgaUtils.isZipFormat(bufferedSource)
    return if (isZip) {
      // A non-empty directory left by an earlier call is reused without extracting the source
      // again.
      if (cacheFile.isDirectory && cacheFile.list().isNotEmpty()) {
        decodeCacheDir(cacheFile, -1, -1)
      } else {
        try {
          // The directory is cleared before extraction so old files cannot mix with new ones. On
          // failure it is deleted, so a partial extraction is never taken as a cache hit by the
          // check above.
          cacheFile.clearDir()
          // peek reads the bytes without consuming them from bufferedSource.
          unzip(bufferedSource.peek().inputStream(), cacheFile)
        } catch (err: Throwable) {
          cacheFile.deleteRecursively()
          throw err
        }
        // A failure recorded while reading the underlying source is rethrown here instead of
        // decoding the extracted files.
        exceptionSource.exception?.let {
          throw it
        }
        decodeCacheDir(cacheFile, -1, -1)
      }
    } else {
      exceptionSource.exception?.let {
        throw it
      }
      decodeInflated(cacheFile, bufferedSource, -1, -1)
    }
  }

  private fun decodeInflated(cacheFile: File, bufferedSource: BufferedSource, width: Int, height: Int): DecodeResult {
    // The whole remaining payload is read into memory at once before inflating.
    val bytes = bufferedSource.peek().readByteArray()
    val inflate = inflate(bytes)
    val decode = MovieEntity.ADAPTER.decode(inflate)
    val movieSpec = SVGAVideoEntity(decode, cacheFile, width, height)
    return DecodeResult(movieSpec, false)
  }

  private fun decodeJson(
    source: File,
    jsonFile: File,
    width: Int,
    height: Int
  ): DecodeResult {
    return FileInputStream(jsonFile).use {
      // Reads in 2 KiB chunks until read returns -1, then parses all the bytes as one JSON
      // document.
      val byteArray = ByteArray(2 * 1024)
      ByteArrayOutputStream().use { out ->
        var length = it.read(byteArray)
        while (length != -1) {
          out.write(byteArray, 0, length)
          length = it.read(byteArray)
        }
        val jsonObject = JSONObject(out.toString())
        val movieSpec = SVGAVideoEntity(jsonObject, source, width, height)
        DecodeResult(movieSpec, isSampled = false)
      }
    }
  }

  private fun decodeCacheDir(cacheFile: File, width: Int, height: Int): DecodeResult {
    // Throws IllegalStateException when isValidUnzipDir rejects the directory.
    if (!cacheFile.isValidUnzipDir) {
      throw IllegalStateException("Invalidate svga unzip dir, must contain movie.binary or movie.spec file.")
    }
    val binaryFile = File(cacheFile, "movie.binary")
    val specFile = File(cacheFile, "movie.spec")
    // movie.binary wins when both files exist; movie.spec is used only when no binary file is
    // present.
    return if (binaryFile.isFile) {
      decodeBinary(cacheFile, binaryFile, width, height)
    } else {
      decodeJson(cacheFile, specFile, width, height)
    }
  }

  private class ExceptionCapturingSource(delegate: Source) : ForwardingSource(delegate) {

    /**
     * Holds the most recent exception thrown by read; the exception is still rethrown to the
     * caller.
     */
    var exception: Exception? = null

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
      return try {
        super.read(sink, byteCount)
      } catch (e: Exception) {
        exception = e
        throw e
      }
    }
  }

  @Throws(IOException::class, DataFormatException::class)
  private fun inflate(byteArray: ByteArray): ByteArray {
    val inflater = Inflater()
    inflater.setInput(byteArray, 0, byteArray.size)
    val tempBytes = ByteArray(2 * 1024)
    return ByteArrayOutputStream().use { outputStream ->
      var readBytes = inflater.inflate(tempBytes, 0, tempBytes.size)
      // For example, 5000 inflated bytes are written as 2048, 2048 and 904, then inflate returns 0
      // and the loop ends. It also returns 0 when the inflater needs more input or a dictionary.
      while (readBytes > 0) {
        outputStream.write(tempBytes, 0, readBytes)
        readBytes = inflater.inflate(tempBytes, 0, tempBytes.size)
      }
      // Frees the inflater's native resources; this happens only when inflation finishes without
      // throwing.
      inflater.end()
      outputStream.toByteArray()
    }
  }

  private fun unzip(inputStream: InputStream, cacheFile: File) {
    ZipInputStream(inputStream).use {
      while (true) {
        val zipItem = it.nextEntry ?: break
        if (zipItem.name.contains("../")) {
          continue // Prevent unzip attacks
        }
        // Any entry whose name contains a slash, such as one under a subfolder, is skipped, so
        // only top-level files are written into cacheFile.
        if (zipItem.name.contains("/")) {
          continue
        }
        FileOutputStream(File(cacheFile, zipItem.name)).use { output ->
          val bytes = ByteArray(2 * 1024)
          while (true) {
            val readBytes = it.read(bytes)
            // The read returns -1 at the end of the current entry, which ends the copy for that
            // file.
            if (readBytes <= 0) {
              break
            }
            output.write(bytes, 0, readBytes)
          }
        }
        // Closes the current entry before nextEntry moves to the next one.
        it.closeEntry()
      }
    }
  }
}
