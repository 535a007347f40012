/*
 * Keeps the app's gift catalogue and downloads each gift's zipped animation resource into the
 * app's files directory. startSync runs on init and on refresh. On a single-thread dispatcher it
 * fetches the gift list, the badge icons and the resource list, falling back to a preference cache
 * for the resource list, then queues every resource whose folder is missing or fails the md5
 * check. startDownload drains that queue one item at a time: it downloads into an
 * "<id>-downloading" folder, unzips there, renames the folder to "<id>" and sends each outcome on
 * a conflated channel that getRes waits on. hasRes asks for a missing id by moving it to the head
 * of the queue or queuing it again.
 */
package com.galleza.moca

import android.annotation.SuppressLint
import android.content.Context

import com.galleza.common.network.domain.DomainManager
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.http.ApiResourceGiftBean
import com.galleza.moca.http.ApiResourceUserGiftsBean
import com.galleza.moca.http.GiftResource
import com.galleza.moca.http.SpineGiftResource
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.toJson3
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam

import com.blankj.utilcode.util.FileUtils
import app.date.PreferenceStore
import app.date.findBundleFile
import app.date.awaitObservable
import app.api.GiftApi
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.core.network.download.DownloadManager
import app.platform.core.network.download.TaskListener

import java.io.File
import java.io.FileFilter
import java.io.FilenameFilter
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object GiftResourceManager : AppModule() {
    /** The manager itself, as its callers read it. */
    val instance: GiftResourceManager get() = this

    /**
     * The coroutines launched on this dispatcher, which read and change downloadQueue and
     * downloading, all run on its one thread, so they need no lock even though LinkedList isn't
     * synchronized.
     */
    private val giftDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(GiftThreadFactory).asCoroutineDispatcher()
    private val appContext: Context = GlobalContext.getAppContext()
    /**
     * Holds the last successful resource-list response as JSON under "gift_resource"; startSync
     * reads it back when the network request fails or returns nothing.
     */
    private val giftCache = PreferenceStore("gift_resource")

    private var currentResource: GiftResource? = null

    /**
     * Keyed by gift id in ascending order. requestGiftWallList merges into it with putAll, so
     * beans from earlier responses stay unless a later one replaces the same id.
     */
    private var giftBeans = sortedMapOf<Int, GiftBean>()

    /**
     * The only key written is "NORMAL", set to the ids of the latest gift-list response in
     * response order.
     */
    private var giftIdsByType: MutableMap<String, List<Int>> = HashMap()

    /**
     * Icon id to picture, replaced as a whole on every startSync; it is empty when the icon
     * request fails.
     */
    private var giftBadgePics: Map<Int, String> = HashMap()

    /**
     * Replaced only when a sync yields a non-null resource list, so a failed sync keeps the
     * previous entries.
     */
    private var spineResources: Map<Int, SpineGiftResource> = HashMap()

    private val downloadQueue = LinkedList<GiftResource>()
    /**
     * Carries (resId, resource folder) for each finished attempt; a null folder means the attempt
     * failed.
     */
    private val downloadChannel = Channel<Pair<Int, File?>>(Channel.CONFLATED)

    /**
     * True while the drain coroutine in startDownload runs; it stops startDownload and
     * addResourceInfo2Queue from starting a second pass.
     */
    private var downloading = false

    /**
     * -1 until the gift-list response, the app-config fallback in normalGifts or setMaxGold sets
     * it.
     */
    private var maxGold: Int = -1

    fun getGiftBadgePic(id: Int): String? {
        return giftBadgePics[id]
    }

    fun getGiftBean(id: Int): GiftBean? {
        return giftBeans[id]
    }

    fun getMaxGold(): Int {
        return maxGold
    }

    fun getSpinePic(id: Int): String {
        // Returns an empty string when the last sync had no resource for this id.
        return spineResources[id]?.pic ?: ""
    }

    val normalGifts: Collection<GiftBean>
        get() {
            // Example: "NORMAL" holds [3, 7] but giftBeans has only 3, so just gift 3 is returned.
            // When no ids are synced, the gift JSON in the app config is parsed instead, which
            // also sets maxGold. A blank or unparseable config gives an empty list.
            val normalIds = giftIdsByType["NORMAL"].orEmpty()
            if (normalIds.isNotEmpty()) {
                return normalIds.mapNotNull { id -> giftBeans[id] }
            } else {
                val gift =  UserModelRepositoryGlue.getCurrentGlue().getAppConfig()?.gift
                if (!gift.isNullOrBlank()) {
                    val giftsBean = try {
                        getGson().fromJson(gift, ApiResourceUserGiftsBean::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isDebugPkg) {
                            Logger.error("${e}")
                        }
                        null
                    }
                    if (giftsBean != null) {
                        maxGold = giftsBean.maxGold
                        return giftsBean.gifts
                    }
                }
            }
            return emptyList()
        }

    object GiftThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable?): Thread {
            // Gives the dispatcher's single thread a fixed name.
            return Thread(r, "moca-gift-thread")
        }
    }

    object DownloadingFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            // Matches the "<id>-downloading" folders that downLoadSpineResource works in;
            // checkFiles deletes what such folders remain.
            return pathname.name.endsWith("-downloading")
        }
    }

    class Md5FileFilter(private val md5: String) : FilenameFilter {
        override fun accept(dir: File?, name: String): Boolean {
            // downLoadSpineResource saves the zip as "<md5>.zip", so a name containing the current
            // md5 is taken as the sign that the folder holds the current version.
            return name.contains(md5)
        }
    }

    /**
     * Returns at once when the folder is present. Otherwise it suspends until a result for this id
     * arrives, and it does not start a download itself. Example waiting for id 5: (9, folder)
     * arrives, 5's folder is checked and is still absent, so it keeps waiting; (5, null) arrives,
     * so it returns null.
     */
    suspend fun getRes(id: Int): File? {
        val giftFile = if (internalHasRes(id)) {
            getResFile(id)
        } else {
            var downloadResId: Int
            var resFile: File?
            while (true) {
                // The channel is conflated, so only the latest result is kept and earlier sends
                // are dropped. A waiter for one id can miss its result if another download
                // finishes first or another waiter takes it, so each result for another id also
                // checks whether this id's directory is in place.
                val pair = downloadChannel.receive()
                downloadResId = pair.first
                resFile = pair.second
                Logger.info("getRes downloadChannel receive downloadResId: $downloadResId, resFile: ${resFile?.absolutePath}".toLogStr())
                // A null file means that download failed, and this call then returns null.
                if (downloadResId == id) {
                    break
                }
                if (internalHasRes(id)) {
                    return getResFile(id)
                }
            }
            // The result is the bundle file that findBundleFile picks inside the received folder.
            resFile?.let(::findBundleFile)
        }
        return giftFile
    }

    fun getDownloadingFile(id: Int): File {
        // mkdir creates only this last folder, not the gift folder above it.
        val file = File(getGiftDir(), "$id-downloading")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    fun getGiftDir(): File {
        // filesDir/gift holds the finished "<id>" folders and the "<id>-downloading" work folders.
        return File(appContext.filesDir, "gift")
    }

    fun getResFile(id: Int): File? {
        val file = File(getGiftDir(), "$id")
        val giftFile = findBundleFile(file)
        return giftFile
    }

    /**
     * Returns the current presence at once; a download for a missing id is arranged later on the
     * gift thread.
     */
    fun hasRes(id: Int): Boolean {
        val internalHasRes = internalHasRes(id)
        if (!internalHasRes) {
            GlobalScope.launch(giftDispatcher) {
                Logger.info("hasRes do download resId: $id".toLogStr())
                val downloadResource = downloadQueue.firstOrNull { resource ->
                    resource.resId == id
                }
                if (downloadResource != null) {
                    /*
                        交换到队首
                    */
                    Collections.swap(downloadQueue, 0, downloadQueue.indexOf(downloadResource))
                } else {
                    // Ids that aren't queued, such as ones whose download failed, are looked up in
                    // the last synced list, appended and the drain is started.
                    val failDownloadResource = spineResources[id]
                    if (failDownloadResource != null) {
                        downloadQueue.add(failDownloadResource)
                        startDownload()
                    } else {
                        // The id is not in the last synced resource list, so there is nothing to
                        // download.
                        Logger.error("hasRes res not found".toLogStr())
                    }
                }
            }
        }
        return internalHasRes
    }

    /**
     * Only the existence of the folder is checked for ids with no synced resource info. For known
     * ids, a folder without the current md5 name is deleted here, which also makes the id count as
     * missing so it is downloaded again.
     */
    private fun internalHasRes(id: Int): Boolean {
        val file = File(getGiftDir(), "$id")
        if (file.exists()) {
            var checkMd5Success = true
            val resourceInfo = spineResources[id]
            if (resourceInfo != null) {
                //检测Md5是否一致
                val fileName = resourceInfo.extra.md5
                val files = file.listFiles(Md5FileFilter(fileName))
                checkMd5Success = !(files.isNullOrEmpty())
                if (!checkMd5Success) {
                    //不一致则删除本地资源
                    val delete = FileUtils.delete(file)
                    if (!delete) {
                        Logger.error("internalHasRes delete file fail file: ${file.name}".toLogStr())
                    }
                }
            }
            return checkMd5Success
        }
        return false
    }

    fun requestGiftWallList() {
        RetrofitManager.request(
            service = GiftApi::class.java,
            call = {
                it.getUserGifts()
            },
            success = {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // Stores the response JSON through the user repository; a failure to save
                        // is ignored and does not affect the in-memory update below.
                        UserModelRepositoryGlue.getCurrentGlue().saveGift(it.toJson3())
                    } catch (e: Exception) {

                    }
                    GlobalScope.launch(Dispatchers.Main) {
                    }
                }

                maxGold = it.maxGold
                val map = it.gifts.map {
                    // If the response repeats an id, toMap keeps the last bean for it.
                    it.id to it
                }.toMap()

                giftIdsByType["NORMAL"] = map.keys.toList()
                giftBeans.putAll(map)
            },
            isSuccess = { dmError == 0 },
            onError = {
                Logger.exception(it, "gift sync fail".toLogStr())
            }
        )
    }

    fun setMaxGold(maxGold: Int) {
        this.maxGold = maxGold
    }

    fun startDownload() {
        if (downloading) return
        // Items are taken one at a time with a one-second pause between them. Only
        // SpineGiftResource items are downloaded; any other kind is polled and skipped.
        GlobalScope.launch(giftDispatcher) {
            downloading = true
            while (true) {
                if (downloadQueue.isEmpty()) {
                    Logger.info("download finish".toLogStr())
                    break
                }
                currentResource = downloadQueue.poll()
                Logger.info("startDownload resId: ${currentResource?.resId}".toLogStr())
                val resource = currentResource
                if (resource is SpineGiftResource) {
                    downLoadSpineResource(resource)
                }
                delay(1000)
            }
            downloading = false
        }
    }

    fun startSync() {
        if (!DomainManager.getInstance().domainAvailable()) {
            Logger.error("giftSync Fail,host not ready".toLogStr())
            return
        }
        GlobalScope.launch(giftDispatcher) {
            /*
            * 请求赠送礼物接口
            * */
            GiftResourceManager.requestGiftWallList()
            // Both the error callback and a null result fall back to the cached JSON; the result
            // stays null only when the cache is empty or won't parse.
            val giftSync = (RetrofitManager.requestSync(
                service = GiftApi::class.java,
                call = {
                    it.getGift()
                },
                warpDefault = {
                    giftCache.set("gift_resource", false, it.toJson3())
                    it
                },
                onError = {
                    Logger.exception(it, "giftSync Fail".toLogStr())
                    giftCache.get("gift_resource", "").let { cache ->
                        try {
                            getGson().fromJson(cache, ApiResourceGiftBean::class.java)
                        } catch (e: Exception) {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error("${e}")
                            }
                            null
                        }
                    }
                },
                isSuccess = { dmError == 0 }
            ) ?: run {
                    Logger.error("giftSync Fail".toLogStr())
                    giftCache.get("gift_resource", "").let { cache ->
                        try {
                            getGson().fromJson(cache, ApiResourceGiftBean::class.java)
                        } catch (e: Exception) {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error("${e}")
                            }
                            null
                        }
                    }
                }) as ApiResourceGiftBean?
            @Suppress("UNCHECKED_CAST")
            val iconList = RetrofitManager.requestSync(
                service = GiftApi::class.java,
                call = {
                    it.getGiftIcon()
                },
                warpDefault = {
                    it.giftBadges?.associateBy({ it.iconId }, { it.iconPic }) ?: emptyMap<Int, String>()
                },
                onError = {
                    Logger.exception(it, "giftSync Fail".toLogStr())
                    null
                }
            ) as Map<Int, String>?
            val iconInfoList = iconList ?: emptyMap()
            giftBadgePics = iconInfoList
            // Leftover work folders from interrupted downloads are cleared before new downloads
            // are queued into folders with the same names.
            checkFiles()
            if (giftSync != null) {
                val spineResources = giftSync.spineResources
                if (spineResources != null) {
                    val spineInfoList = spineResources.associateBy { it.resId }
                    // This must be set before addResourceInfo2Queue, which builds the queue by
                    // filtering this map.
                    GiftResourceManager.spineResources = spineInfoList
                    addResourceInfo2Queue()
                }
            }
        }
    }

    override fun onInit() {
        super.onInit()
        startSync()
    }

    override fun onRefresh() {
        super.onRefresh()
        startSync()
    }

    fun addResourceInfo2Queue() {
        // While a drain is running nothing is added; items that are still missing are picked up by
        // a later sync or by hasRes.
        if (downloading) return
        val downloadList = spineResources.filter {
            // internalHasRes may delete stale folders while the list is filtered.
            !internalHasRes(it.value.resId)
        }.map {
            it.value
        }
        Logger.info("addResourceInfo2Queue downloadList: ${downloadList.map { it.resId }}".toLogStr())

        downloadQueue.addAll(downloadList)

        startDownload()
    }

    fun checkFiles() {
        // listFiles returns null when the gift folder is missing or can't be read, and then
        // nothing is done.
        val files = getGiftDir().listFiles(DownloadingFileFilter)
        if (files != null) {
            // Folders that can't be deleted are only logged; they stay in place.
            val deleteFailList = files.filter { file ->
                !FileUtils.delete(file)
            }.map {
                it.name
            }
            if (deleteFailList.isNotEmpty()) {
                Logger.error("checkFiles delete fail list: $deleteFailList".toLogStr())
            }
        }
    }

    suspend fun downLoadSpineResource(spineGiftResource: SpineGiftResource) {
        val param = ReqDonwloadParam(spineGiftResource.extra.zipUrl)
        val downloadingFile = getDownloadingFile(spineGiftResource.resId)
        param.fileName = "${spineGiftResource.extra.md5}.zip"
        param.folder = downloadingFile.absolutePath
        // A download error becomes a null result, which takes the failure branch below.
        val downloadObservable = DownloadManager.getInstance().start(param, object : TaskListener() {})
            .onErrorReturn { null }

        val downloadResult = downloadObservable.awaitObservable()
        if (downloadResult != null && downloadResult.isFinished()) {
            // The zip sits inside the work folder, and it is unzipped into that same folder, so
            // the zip and its contents end up in the renamed "<id>" folder.
            val zipPath = downloadingFile.toString() + File.separator + (downloadResult.getFileName() ?: "")
            val unzipDirPath = downloadingFile.absolutePath
            if (unzip(zipPath, unzipDirPath)) {
                Logger.info("spine gift unzip success gift Id ${spineGiftResource.resId}".toLogStr())
                // Example: ".../files/gift/42-downloading" becomes ".../files/gift/42".
                val downResFileName = downloadingFile.absolutePath.replace("-downloading", "")
                val targetFile = File(downResFileName)
                if (downloadingFile.renameTo(targetFile)) {
                    // Removes anything still at the old path after the rename, so checkFiles and
                    // getDownloadingFile start with no "<id>-downloading" folder left behind.
                    if (downloadingFile.exists()) {
                        FileUtils.delete(downloadingFile)
                    }
                    downloadChannel.send(spineGiftResource.resId to targetFile)
                } else {
                    Logger.error("GiftResourceManager rename file fail".toLogStr())
                    downloadChannel.send(spineGiftResource.resId to null)
                }
            } else {
                Logger.error("spine gift unzip fail gift Id ${spineGiftResource.resId} zipUrl: ${spineGiftResource.extra.zipUrl}".toLogStr())
                // Failures are also sent so the channel carries a result for every attempt. getRes
                // returns null for them.
                downloadChannel.send(spineGiftResource.resId to null)
            }
        } else {
            Logger.error("spine gift download fail gift Id ${spineGiftResource.resId}".toLogStr())
            downloadChannel.send(spineGiftResource.resId to null)
        }
    }
}
