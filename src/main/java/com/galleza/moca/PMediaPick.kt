/*
 * Tracks which images and videos the user has picked from device albums, keeps bound item views in
 * step with that choice, and scans media into shared album maps. startScanner fills the companion
 * imageAlbums and videoAlbums on an IO coroutine, and each MediaAdapter observes one album's media
 * LiveData and feeds it through an AsyncListDiffer to its MediaViewHolders. Holders register with
 * their PMediaPick on bind, so each change to imageSelected or videoSelected re-runs
 * refreshSelection on the registered holders of that media type. release cancels the scan and
 * detaches the observers, which were added with observeForever.
 */
package com.galleza.moca

import android.content.Context
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sdk.core.foundation.base.permission.PermissionChecker
import app.date.AbsMediaBean
import app.date.AlbumMediaBean
import app.date.MediaGroup
import app.date.MediaImage
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.util.cursorImageByPage
import com.galleza.moca.util.cursorVideoByPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PMediaPick {
    val imageSelected = MediaSelectedList<AlbumMediaBean>()
    val videoSelected = MediaSelectedList<MediaImage>()
    private val imageHolders = arrayListOf<MediaViewHolder>()
    private val videoHolders = arrayListOf<MediaViewHolder>()
    /**
     * Each MediaAdapter adds itself here from its init block, so release can reach its observer.
     */
    private val adapters = arrayListOf<MediaAdapter>()
    private var scanJob: Job? = null

    private fun refreshImageHolders() {
        imageHolders.forEach { it.refreshSelection() }
    }

    private fun refreshVideoHolders() {
        videoHolders.forEach { it.refreshSelection() }
    }

    /**
     * The holder is sorted by the kind of its bound bean; a bean of any other type is not
     * recorded, so its holder gets no refresh calls.
     */
    private fun addHolder(holder: MediaViewHolder, bean: AbsMediaBean) {
        when (bean) {
            is AlbumMediaBean -> imageHolders.add(holder)
            is MediaImage -> videoHolders.add(holder)
        }
    }

    fun release() {
        // The scan runs on GlobalScope and the observers use observeForever, so nothing tied to a
        // lifecycle stops either one apart from this call.
        scanJob?.cancel()
        adapters.forEach {
            it.unobserve()
        }
    }

    abstract class MediaAdapter(private val pMediaPick: PMediaPick) : RecyclerView.Adapter<MediaViewHolder>() {

        init {
            pMediaPick.adapters.add(this)
        }

        private val mDiffer = AsyncListDiffer(this, MediaDiffCallback())
        /**
         * Latest list that arrived while a diff was running; empty means nothing is pending.
         */
        private var media: List<AbsMediaBean> = emptyList()

        /**
         * Empty lists are ignored. An update is submitted at once while nothing is pending;
         * otherwise it replaces the pending list, which the commit callback in submitList hands on
         * when the running diff ends.
         */
        private val observer = Observer<List<AbsMediaBean>> {
            if (it.isNotEmpty()) {
                when {
                    media.isEmpty() -> {
                        submitList(it)
                    } else -> {
                        media = it
                    }
                }
            }
        }

        private var liveLiveData: LiveData<MutableList<AbsMediaBean>>? = null

        // Moves the media observer from the previous album to the new one
        fun bindAlbum(album: MediaGroup?) {
            this.album = album
            // observeForever has no lifecycle, so the old album's observer is removed first or
            // both albums would keep feeding this adapter; LiveData delivers the new album's
            // current value at once if it has one.
            liveLiveData?.removeObserver(observer)
            liveLiveData = album?.mediasLiveData
            liveLiveData?.observeForever(observer)
        }

        override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
            holder.bind(mDiffer.currentList[position])
        }

        class MediaDiffCallback : DiffUtil.ItemCallback<AbsMediaBean>() {
            /**
             * Items are matched by path, and a matched item counts as unchanged while its id is
             * equal, so other field changes do not rebind it.
             */
            override fun areItemsTheSame(
                oldItem: AbsMediaBean,
                newItem: AbsMediaBean
            ): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(
                oldItem: AbsMediaBean,
                newItem: AbsMediaBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

        }

        var album: MediaGroup? = null
            private set

        fun unobserve() {
            liveLiveData?.removeObserver(observer)
        }

        fun submitList(list: List<AbsMediaBean>) {
            // toList copies the list because AsyncListDiffer ignores a list that is the same
            // instance it already holds. When this diff commits, a pending list is submitted in
            // turn and cleared, so a burst of updates leads to one more diff.
            mDiffer.submitList(list.toList(), Runnable {
                if (media.isNotEmpty()) {
                    submitList(media)
                    media = emptyList()
                }
            })
        }

        override fun getItemCount(): Int {
            return mDiffer.currentList.count()
        }

        override fun getItemViewType(position: Int): Int {
            val mediaBean = mDiffer.currentList[position]
            return when (mediaBean) {
                is AlbumMediaBean -> 1
                is MediaImage -> 2
                else -> 1
            }
        }
    }

    /**
     * Keeps albums in insertion order, with the all-albums entry put first so it iterates first.
     * albumChangeLiveData is declared above init, so it exists when the overridden put runs during
     * init.
     */
    @Suppress("PropertyName")
    class AlbumHashMap : LinkedHashMap<String, MediaGroup>() {
        val albumChangeLiveData = MutableLiveData<MediaGroup>()

        init {
            put(
                ALL_ALBUM_KEY, MediaGroup(
                    groupId = com.galleza.moca.PMediaPick.AlbumHashMap.Companion.ALL_ALBUM_KEY,
                    medias = arrayListOf()
                ).apply {
                    firstPath = "所有图片"
                }
            )
        }

        override fun put(key: String, value: MediaGroup): MediaGroup? {
            // postValue, since the scanner calls this from an IO thread; several posts before the
            // main thread runs deliver only the last group.
            albumChangeLiveData.postValue(value)
            return super.put(key, value)
        }

        // Every group is also merged into the all-albums entry
        @Synchronized
        fun putOrAppend(key: String, value: MediaGroup) {
            get(key)?.merge(value) ?: put(key, value)
            get(ALL_ALBUM_KEY)?.merge(value)
        }

        companion object {
            const val ALL_ALBUM_KEY = "all_album_key"
        }
    }

    /**
     * Inner so add and remove can reach this picker's holder lists. Insertion order makes indexOf
     * a selection rank: after picking A, B and C their indices are 0, 1 and 2; removing A makes B
     * 0 and C 1, which is why all holders of that type are refreshed.
     */
    inner class MediaSelectedList<T : AbsMediaBean> : LinkedHashSet<T>() {
        val selectNum = MutableLiveData(0)
        override fun add(element: T): Boolean {
            val result = super.add(element)
            when (element) {
                is AlbumMediaBean -> {
                    refreshImageHolders()
                }
                is MediaImage -> {
                    refreshVideoHolders()
                }
            }
            selectNum.postValue(size)
            return result
        }

        override fun remove(element: T): Boolean {
            val result = super.remove(element)
            when (element) {
                is AlbumMediaBean -> {
                    refreshImageHolders()
                }
                is MediaImage -> {
                    refreshVideoHolders()
                }
            }
            selectNum.postValue(size)
            return result
        }

        /** Selects the media when it is not selected, else deselects it. */
        fun toggle(element: T): Boolean = if (contains(element)) remove(element) else add(element)
    }

    abstract class MediaViewHolder(itemView: View, private val pMediaPick: PMediaPick) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        /**
         * registerSelf reads mediaBean, so it must be set first.
         */
        open fun bind(mediaBean: AbsMediaBean) {
            this.mediaBean = mediaBean
            registerSelf()
            refreshSelection()
        }

        lateinit var mediaBean: AbsMediaBean

        /**
         * Rank of the bound bean in its selection set, or -1 when it is not selected; reading it
         * before bind throws because mediaBean is lateinit.
         */
        val selectedIndex: Int
            get() {
                val list: Collection<AbsMediaBean> = when (mediaBean) {
                    is AlbumMediaBean -> pMediaPick.imageSelected
                    is MediaImage -> pMediaPick.videoSelected
                }
                return list.indexOf(mediaBean)
            }

        fun registerSelf() {
            pMediaPick.addHolder(this,
                mediaBean
            )
        }

        fun refreshSelection() {
            onIndexChanged(selectedIndex)
        }

        abstract fun onIndexChanged(index: Int)
        /**
         * Goes through the overridden add and remove, so the change refreshes the registered
         * holders of that type, this one included, and posts selectNum.
         */
        fun updateSelection(selected: Boolean) {
            when (val bean: AbsMediaBean = mediaBean) {
                is AlbumMediaBean -> {
                    if (selected) {
                        pMediaPick.imageSelected.add(bean)
                    } else {
                        pMediaPick.imageSelected.remove(bean)
                    }
                }
                is MediaImage -> {
                    if (selected) {
                        pMediaPick.videoSelected.add(bean)
                    } else {
                        pMediaPick.videoSelected.remove(bean)
                    }
                }
            }
        }
    }

    fun startScanner(context: Context) {
        // Without read permission a request is raised on the current activity, if any, and nothing
        // is scanned; startScanner has to be called again after the grant.
        if (!PermissionChecker.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            AppStateComponent.currentActivity?.let { ActivityCompat.requestPermissions(it, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 0) }
            return
        }

        // Images first, then videos, each in pages of 50
        scanJob = GlobalScope.launch(Dispatchers.IO) {
            // Both flows run in one coroutine, so videos are scanned only after the image flow
            // completes; groups go through the synchronized putOrAppend.
            cursorImageByPage(context, 50).collect { list ->
                list.forEach { group ->
                    imageAlbums.putOrAppend(group.groupId, group)
                }
            }
            cursorVideoByPage(context, 50).collect { list ->
                list.forEach { group ->
                    videoAlbums.putOrAppend(group.groupId, group)
                }
            }
        }
    }

    /**
     * Shared by every PMediaPick instance and not cleared here, so a later scan appends into
     * albums left by an earlier one.
     */
    companion object {
        val imageAlbums = AlbumHashMap()
        val videoAlbums = AlbumHashMap()
    }
}
