/*
 * Keeps a local copy of the filter resources: a zip is downloaded into the app's "filter_res"
 * files directory, unzipped there, and each top-level entry's name is mapped to its path in
 * resourceMap. The init, refresh and lookup paths all funnel into startDownload, which launches
 * one coroutine on the computation pool. That coroutine rebuilds the map from disk and downloads
 * only when the map is empty or a leftover archive remains. The downloading flag is shared by
 * these paths and keeps a second coroutine from starting while one is running.
 */
package com.galleza.moca.link

import android.app.Application
import android.util.ArrayMap
import app.autotrack.context.GlobalContext
import app.autotrack.util.concurrent.ThreadPools
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.core.network.download.DownloadInfo
import app.platform.core.network.download.DownloadManager
import app.platform.core.network.download.TaskListener
import app.date.FileCacheUtil
import com.galleza.moca.toLogString
import com.galleza.moca.unzip
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

object BeautyFilterResourceManager : AppModule() {

	private val coroutineDispatcher =
		ThreadPools.COMPUTATION_THREAD_POOL.get().asCoroutineDispatcher()
	private val resourceMap = ArrayMap<String, String>()
	private var downloading = false

	override fun init(application: Application) {
		super.init(application)
		resourceMap.clear()
		startDownload()
	}

	override fun onRefresh() {
		super.onRefresh()
		resourceMap.clear()
		startDownload()
	}

	override fun onRelease() {
		super.onRelease()
		// Resets the flag together with the map so that a later init or refresh can launch a fresh
		// download coroutine.
		downloading = false
		resourceMap.clear()
	}

	suspend fun downLoadSpineResource() {
		val param = ReqDonwloadParam("https://cdn.example/MTYzMjQ4MzU3NDA3MiMyMjcjemlw.zip").apply {
			folder = resourceDir.absolutePath
			fileName = "filter_res.zip"
		}
		var downloadResult: DownloadInfo? = null
		// Set only by the stream callbacks below; the loop that follows suspends on it.
		var waitingDownload = true
		DownloadManager.getInstance().start(param, object : TaskListener() {})
			.doOnNext {
				downloadResult = it
				waitingDownload = false
			}.doOnError {
				downloadResult = null
				waitingDownload = false
			}.subscribe({}, {})

		// Polls every 300 ms until the download stream first emits or errors; on error
		// downloadResult is null and the fail branch runs.
		while (waitingDownload) {
			delay(300)
		}
		val result = downloadResult
		if (result != null && result.isFinished()) {
			val fileName = result.getFileName() ?: ""
			// Builds the path from the download directory and the file name the download reports,
			// which is "" when none is given.
			val fullPath = "${resourceDir}${File.separator}$fileName"
			if (FileCacheUtil.isFileNonEmpty(fullPath)) {
				val unzip = unzip(fullPath, resourceDir.absolutePath)
				// The archive is deleted whether or not unzip succeeded, and the map is rebuilt
				// only on success.
				File(fullPath).delete()
				if (unzip) {
					toLogString("filter resource unzip success").also { Logger.info(it) }
					refreshResources()
				} else {
					toLogString("filter resource unzip fail").also { Logger.info(it) }
				}
			}
		} else {
			toLogString("filter resource download fail").also { Logger.error(it) }
		}
	}

	/**
	 * 根据bundleName返回已下载的滤镜资源路径，不存在时开始下载并返回空字符串
	 */
	fun getFilterPath(bundleName: String): String? {
		try {
			// Keys are top-level entry names in resourceDir, so bundleName must match an extracted
			// file or folder name exactly.
			if (resourceMap.size > 0 && resourceMap.containsKey(bundleName)) {
				return resourceMap.get(bundleName)
			}
		} catch (e: Exception) {
			Logger.error("BeautyFilterResourceManager：${e.message}")
		}
		// Reached on a miss or on an exception; the caller gets "" now and can retry after the
		// background download refreshes the map.
		startDownload()
		return ""
	}

	private val resourceDir: File
		get() = File(GlobalContext.getAppContext().filesDir, "filter_res")

	private fun refreshResources() {
		// listFiles is null when the directory does not exist yet, leaving the map unchanged; put
		// overwrites an existing key, so repeated refreshes only add or update entries and never
		// remove them.
		val listFiles = resourceDir.listFiles()
		if (listFiles != null) {
			for (file in listFiles) {
				resourceMap.put(file.name, file.path)
			}
		}
	}

	private fun startDownload() {
		if (downloading)
			return
		GlobalScope.launch(coroutineDispatcher) {
			// The flag is cleared on both exits of this coroutine, the early return and the end
			// after the download.
			downloading = true
			refreshResources()
			// Files in the resource directory count as present unless the archive is still there:
			// it is deleted only after its unzip, so a download or unzip cut short leaves it.
			if (resourceMap.size > 0 && !File(resourceDir, "filter_res.zip").exists()) {
				toLogString("filter resource is exist").also { Logger.info(it) }
				downloading = false
				return@launch
			}
			toLogString("download filter resource start").also { Logger.info(it) }
			downLoadSpineResource()
			toLogString("download filter resource finish").also { Logger.info(it) }
			downloading = false
		}
	}
}
