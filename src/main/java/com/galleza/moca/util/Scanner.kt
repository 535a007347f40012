/*
 * Scans the device MediaStore for images and videos and turns the rows into media beans.
 * queryVideos collects every matching video into one list, while cursorImageByPage and
 * cursorVideoByPage emit pages of album groups from the IO dispatcher. cursorWithFlow pages any
 * loader by call count. All scans are gated on WRITE_EXTERNAL_STORAGE and yield nothing without
 * it. They share the column arrays, readColumnSafe, parseDuration and queryWithConfig, and a video
 * whose thumbnail is missing gets a first-frame PNG in the app cache.
 */
package com.galleza.moca.util

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.autotrack.log.Logger
import app.sdk.core.foundation.base.permission.PermissionChecker
import app.date.AbsMediaBean
import app.date.AlbumMediaBean
import app.date.FileCacheUtil
import app.date.MediaBean
import app.date.MediaCursorConfig
import app.date.MediaCursorConfigBuilder
import app.date.MediaGroup
import app.date.MediaImage
import app.storage.StoragePaths
import app.util2.HashUtil
import com.galleza.moca.toLogMessage
import com.quavatro.meelivevideo.VideoEffect
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.resume

val mimeTypeJpeg = "image/jpeg"
val mimeTypePng = "image/png"
val mimeTypeJpg = "image/jpg"

/**
 * Every column the image pager reads must be listed here: for a missing column getColumnIndex
 * returns -1, and any exception from the read becomes an empty string in readColumnSafe.
 */
private val imageColumns = arrayOf(
    MediaStore.MediaColumns._ID,
    MediaStore.MediaColumns.DATA,
    MediaStore.MediaColumns.BUCKET_ID,
    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    MediaStore.MediaColumns.DATE_ADDED
)
private val videoColumns = arrayOf(
    MediaStore.MediaColumns._ID,
    MediaStore.MediaColumns.DATA,
    MediaStore.MediaColumns.DURATION,
    MediaStore.MediaColumns.DATE_ADDED,
    MediaStore.MediaColumns.DISPLAY_NAME,
    MediaStore.MediaColumns.BUCKET_ID,
    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
)

/**
 * DATA holds the thumbnail file path that is read back, and VIDEO_ID is the column the thumbnail
 * lookups filter on.
 */
private val thumbnailColumns = arrayOf(
    MediaStore.Video.Thumbnails.DATA,
    MediaStore.Video.Thumbnails.VIDEO_ID
)

/**
 * Returns null only when the stored value is SQL NULL and "" when the lookup or read throws, so a
 * caller's `?: continue` skips NULL rows but lets a failed read through as an empty string.
 */
private fun Cursor.readColumnSafe(column: String): String? =
    try {
        getString(getColumnIndex(column))
    } catch (e: Exception) {
        ""
    }

// Drops the last three digits (milliseconds); too short or blank values count as 1
private fun String.parseDuration(): Int {
    return if (length < 4 || isBlank()) {
        1
    } else {
        try {
            // For example "125000" becomes "125", giving 125, and "  12345" becomes "  12", which
            // fails toInt and gives 0.
            substring(0, length - 3).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }
}

/**
 * Hands the config fields straight to ContentResolver.query; a null result means no cursor, and
 * the caller owns and must close a returned cursor, as each caller does with use.
 */
fun queryWithConfig(
    context: Context,
    config: MediaCursorConfig
): Cursor? {
    return context.contentResolver.query(
        config.uri,
        config.projection,
        config.selection,
        config.selectionArgs,
        config.sortOrder
    )
}

/**
 * Runs the whole scan synchronously inside the suspend block and resumes once in finally, so the
 * caller always gets a list: empty without permission, partial after an error or cancellation.
 * range is matched against seconds from parseDuration.
 */
suspend fun Context.queryVideos(
    uri: Uri,
    thumbnails: Uri,
    range: IntRange = (0..Int.MAX_VALUE)
): List<MediaBean> = suspendCancellableCoroutine<List<MediaBean>> { continuation ->
    val videos = mutableListOf<MediaBean>()
    try {
        // Without the permission the query is skipped and the finally block resumes with the empty
        // list.
        if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DURATION,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.DISPLAY_NAME
                ),
                null,
                null, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext() && continuation.isActive) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                    // Rows whose path is blank or fails FileCacheUtil.isFileNonEmpty are dropped
                    // before any further columns are read.
                    if (path.isNullOrBlank() || !FileCacheUtil.isFileNonEmpty(path)) {
                        continue
                    }
                    val duration =
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION))
                            ?: continue
                    // With range 3..60, a DURATION of "2500" parses to 2 and is skipped, and "999"
                    // parses to 1 and is skipped too.
                    val seconds = duration.parseDuration()
                    if (!range.contains(seconds)) {
                        continue
                    }
                    val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)) ?: continue
                    val dateAdded =
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) ?: ""

                    // One extra query per surviving row looks up its thumbnail by video id and
                    // takes the first row's path, or "" when there is no row or no cursor.
                    val thumbnail = contentResolver.query(
                        thumbnails,
                        thumbnailColumns,
                        "${MediaStore.Video.Thumbnails.VIDEO_ID}=?",
                        arrayOf(id),
                        null
                    )?.use {
                        if (it.moveToFirst()) {
                            it.getString(it.getColumnIndex(MediaStore.Video.Thumbnails.DATA)) ?: ""
                        } else {
                            ""
                        }
                    } ?: ""
                    // When there is no usable thumbnail, the cover path is the MD5 of DISPLAY_NAME
                    // (or the id) under the app cache dir, and a frame is extracted only when that
                    // file is not yet non-empty.
                    val url = if (thumbnail.isBlank() || !FileCacheUtil.isFileNonEmpty(thumbnail)) {
                        val name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)) ?: id
                        val dstPath = "${StoragePaths.getAppCacheDir()}/${HashUtil.md5String(name)}.png"
                        if (!FileCacheUtil.isFileNonEmpty(dstPath)) {
                            VideoEffect.obtainVideoFirstFrame(path, dstPath)
                        }
                        dstPath
                    } else {
                        thumbnail
                    }

                    videos.add(
                        MediaBean(
                            id,
                            path,
                            dateAdded,
                            MediaType.VIDEO,
                            seconds,
                            url
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
        // The error is both logged and reported to Bugly; the videos gathered before the failure
        // are still returned.
        Logger.error(("error when cursoring video").toLogMessage(), e)
        CrashReport.postCatchedException(Exception("error when cursoring video", e))
    } finally {
        Logger.debug("cursoring video $uri size ${videos.size}".toLogMessage())
        // Resuming in finally makes the single resume happen on every path, including permission
        // denied and exceptions.
        continuation.resume(videos)
    }
}

suspend fun Context.queryAllVideos(): List<MediaBean> =
    queryVideos(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI)

/**
 * Each page is grouped by album on its own, so one album can show up in several emitted pages.
 * With pageSize 50 and 120 valid rows the pages hold 50, 50 and 20 beans. With a pageSize of 1 or
 * less, every row is a page of its own.
 */
fun cursorImageByPage(context: Context, pageSize: Int): Flow<List<MediaGroup>> =
    flow {
        try {
            if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder =
                    MediaCursorConfigBuilder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                builder.setProjection(imageColumns)
                builder.setSelection(
                    Pair(MediaStore.MediaColumns.MIME_TYPE, mimeTypeJpeg),
                    Pair(MediaStore.MediaColumns.MIME_TYPE, mimeTypePng),
                    Pair(MediaStore.MediaColumns.MIME_TYPE, mimeTypeJpg)
                )
                queryWithConfig(context, builder.build())?.use { cursor ->
                    var pagedList = mutableListOf<AlbumMediaBean>()
                    // Groups one page by album and emits it
                    val emitItem: suspend (List<AlbumMediaBean>) -> Unit = { items ->
                        emit(items.groupBy {
                            it.albumId
                        }.map {
                            // groupBy builds its value lists as ArrayLists, so this cast succeeds
                            // at runtime; the element type is not checked.
                            MediaGroup(it.key, it.value as MutableList<AbsMediaBean>)
                        })
                    }
                    while (cursor.moveToNext()) {
                        val path = cursor.readColumnSafe(MediaStore.MediaColumns.DATA)
                        if (path.isNullOrBlank() || !FileCacheUtil.isFileNonEmpty(path)) {
                            continue
                        }
                        val id = cursor.readColumnSafe(MediaStore.MediaColumns._ID) ?: continue
                        val bucketId = cursor.readColumnSafe(MediaStore.MediaColumns.BUCKET_ID) ?: ""
                        val bucketDisplayName =
                            cursor.readColumnSafe(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) ?: ""
                        val dateAdded = cursor.readColumnSafe(MediaStore.MediaColumns.DATE_ADDED) ?: ""
                        pagedList.add(AlbumMediaBean(id, path, dateAdded, bucketId, bucketDisplayName))
                        // A page is emitted only once it reaches pageSize, and a new list then
                        // starts the next page.
                        if (pagedList.size < pageSize) continue
                        emitItem(pagedList)
                        pagedList = mutableListOf()
                    }
                    // Emits the last, shorter page; when the row count is an exact multiple of
                    // pageSize nothing is left here.
                    if (pagedList.isNotEmpty()) {
                        emitItem(pagedList)
                    }
                }
            }
        } catch (e: Exception) {
            // A failing scan ends the flow without further pages
        }
    }.flowOn(Dispatchers.IO)

/**
 * Pages all video rows like the image pager, without a MIME filter, but each item's cover is
 * resolved before the page-size check, so emitted items already carry coverUrl. No duration range
 * is applied here.
 */
fun cursorVideoByPage(
    context: Context,
    pageSize: Int
): Flow<List<MediaGroup>> = flow {
    try {
        if (PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val builder = MediaCursorConfigBuilder(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            builder.setProjection(videoColumns)
            queryWithConfig(context, builder.build())?.use { cursor ->
                var pagedList = mutableListOf<MediaImage>()
                // Groups one page by album and emits it
                val emitItem: suspend (List<MediaImage>) -> Unit = { items ->
                    emit(items.groupBy {
                        it.albumId
                    }.map {
                        MediaGroup(it.key, it.value as MutableList<AbsMediaBean>)
                    })
                }
                while (cursor.moveToNext()) {
                    val path = cursor.readColumnSafe(MediaStore.MediaColumns.DATA)
                    if (path.isNullOrBlank() || !FileCacheUtil.isFileNonEmpty(path)) {
                        continue
                    }
                    val id = cursor.readColumnSafe(MediaStore.MediaColumns._ID) ?: continue
                    val bucketId = cursor.readColumnSafe(MediaStore.MediaColumns.BUCKET_ID) ?: ""
                    val bucketDisplayName = cursor.readColumnSafe(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) ?: ""
                    val dateAdded = cursor.readColumnSafe(MediaStore.MediaColumns.DATE_ADDED) ?: ""
                    // Rows with a NULL duration are skipped; any other value goes through
                    // parseDuration, so a non-numeric one is kept with 0.
                    val duration = cursor.readColumnSafe(MediaStore.MediaColumns.DURATION) ?: continue
                    val item = MediaImage(
                        id,
                        path,
                        dateAdded,
                        bucketId,
                        bucketDisplayName,
                        cursor.readColumnSafe(MediaStore.MediaColumns.DISPLAY_NAME),
                        duration.parseDuration()
                    )
                    pagedList.add(item)
                    // The thumbnail is looked up row by row with a selection pair on VIDEO_ID and
                    // this row's id.
                    val thumbnailBuilder = MediaCursorConfigBuilder(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI)
                    thumbnailBuilder.setProjection(thumbnailColumns)
                    thumbnailBuilder.setSelection(Pair(MediaStore.Video.Thumbnails.VIDEO_ID, id))
                    queryWithConfig(context, thumbnailBuilder.build())?.use { thumbnailsCursor ->
                        if (thumbnailsCursor.moveToFirst()) {
                            // coverUrl changes only when a thumbnail row exists; otherwise it
                            // keeps the value the MediaImage was built with.
                            item.coverUrl = thumbnailsCursor.readColumnSafe(MediaStore.Video.Thumbnails.DATA) ?: ""
                        }
                    }
                    if (item.coverUrl.isBlank() || !FileCacheUtil.isFileNonEmpty(item.coverUrl)) {
                        // The cache file name hashes item.mediaType, falling back to item.id,
                        // whereas queryVideos hashes DISPLAY_NAME.
                        val name = item.mediaType ?: item.id
                        val dstPath = "${StoragePaths.getAppCacheDir()}/${HashUtil.md5String(name)}.png"
                        if (!FileCacheUtil.isFileNonEmpty(dstPath)) {
                            VideoEffect.obtainVideoFirstFrame(item.path, dstPath)
                        }
                        item.coverUrl = dstPath
                    }
                    if (pagedList.size < pageSize) continue
                    emitItem(pagedList)
                    pagedList = mutableListOf()
                }
                if (pagedList.isNotEmpty()) {
                    emitItem(pagedList)
                }
            }
        }
    } catch (e: Exception) {
        // A failing scan ends the flow without further pages
    }
}.flowOn(Dispatchers.IO)

/**
 * Calls cursorBlock with 0, 1, 2 and so on, emitting each non-empty result and ending at the first
 * empty one. A block that pages 20 items out of 45 emits 20, 20 and 5, then call 3 returns empty
 * and the flow completes. A block that never returns empty keeps the flow running.
 */
fun <T> cursorWithFlow(cursorBlock: suspend CoroutineScope.(Int) -> List<T>): Flow<List<T>> = flow {
    coroutineScope {
        var times = 0
        var mediaBeans: List<T>
        do {
            // Only the block moves to IO; emit stays in the collector's context, which a flow
            // requires.
            mediaBeans = withContext(Dispatchers.IO) {
                cursorBlock(times)
            }
            if (mediaBeans.isNotEmpty()) {
                emit(mediaBeans)
            }
            times++
        } while (mediaBeans.isNotEmpty())
    }
}
