/*
 * A full-screen picker dialog for choosing images or videos, never both at once; dispatchSelection
 * passes the picks to onSelected. A two-page pager holds an image grid and a video grid, each a
 * MediaAdapter over an album from PMediaPick's image or video album maps. Tapping a tile opens a
 * horizontal snapping preview list over the same album, and every holder toggles the same
 * selection lists in mediaPick. One PreviewPlayHolder is moved to whichever video preview page
 * settles in view: it plays while the list is idle and pauses on drag or back. create sets the
 * options; onViewCreated then starts the scanner, adjusts the window and wires the widgets, and
 * onDestroyView releases mediaPick and the player.
 */
package com.galleza.moca


import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import app.ui.misc.GridSpacingDecoration as GridSpacesItemDecoration
import com.galleza.moca.databinding.DialogMediaPickBinding
import com.galleza.moca.databinding.ItemMediaPickAlbumBinding
import com.galleza.moca.databinding.ItemMediaPickPreviewImageBinding
import com.galleza.moca.databinding.ItemMediaPickPreviewVideoBinding
import app.date.AbsMediaBean
import app.date.AlbumMediaBean as ImageMediaBean
import app.date.MediaGroup
import com.galleza.moca.util.MediaType
import app.date.MediaImage as VideoMediaBean
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.formatDuration
import com.galleza.moca.view.BaseDialogFragment
import app.autotrack.ViewBindingProperty
import app.ui.toast.ToastUtil
import com.quavatro.ingkee.base.ui.viewpager.NonSwipeableViewPager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * It is non-cancelable, top-aligned and fills the width and height of the window, and it handles
 * back presses itself.
 */
class MediaPickDialog : BaseDialogFragment() {

    companion object {

        /**
         * The options are set straight on the new instance's fields. The defaults allow nine
         * picks, both kinds of media and a videoRange of 5..15.
         */
        fun create(
            fragmentActivity: FragmentActivity,
            maxSelectNum: Int = 9,
            supportMediaType: SupportMediaType = SupportMediaType.BOTH,
            videoRange: IntRange = 5..15,
            onSelected: ((List<AbsMediaBean>, MediaType) -> Unit)? = null
        ): MediaPickDialog {
            val mediaPickDialog = MediaPickDialog()
            mediaPickDialog.hostActivity = fragmentActivity
            mediaPickDialog.maxSelectNum = maxSelectNum
            mediaPickDialog.supportMediaType = supportMediaType
            mediaPickDialog.videoRange = videoRange
            mediaPickDialog.onSelected = onSelected
            return mediaPickDialog
        }

    }

    /**
     * onCreateView returns this binding's root, so every view used below comes from it.
     */
    private val binding: DialogMediaPickBinding by ViewBindingProperty(DialogMediaPickBinding::class.java)

    private var hostActivity: FragmentActivity? = null
    private var onSelected: ((List<AbsMediaBean>, MediaType) -> Unit)? = null
    internal var maxSelectNum = 9
    private var supportMediaType = SupportMediaType.BOTH
    internal var videoRange: IntRange = 5..15
    /**
     * Holds the imageSelected and videoSelected lists that the tab guards, all holders, the Next
     * button observer and dispatchSelection read.
     */
    internal val mediaPick = PMediaPick()

    internal val imageAdapter = ImageAdapter()
    private val videoAdapter = VideoAdapter()
    private val previewAdapter = PreviewAdapter()

    /**
     * Lazy so the binding is not read before the view exists.
     */
    private val viewPager: NonSwipeableViewPager by lazy { binding.pager }
    private val previewRecyclerView: RecyclerView by lazy { binding.mediaList }

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * A single player serves the whole preview list; bindPlayHolder hands it to the video page
     * that refreshPreviewHolder finds.
     */
    private val previewPlayHolder:PreviewPlayHolder = PreviewPlayHolder()

    /**
     * Adds one chooser row for albumBean, labelled with its firstPath. The count and cover follow
     * the album's LiveData for the view's lifetime, so this must run after onViewCreated. Tapping
     * the row rebinds the image grid to that album and closes the chooser.
     */
    fun addAlbum(albumBean: MediaGroup) {
        val albumBinding = ItemMediaPickAlbumBinding.inflate(LayoutInflater.from(requireContext()))
        albumBinding.mediaPickAlbumName.text = albumBean.firstPath

        albumBean.countLiveData.observe(viewLifecycleOwner, Observer {
            albumBinding.mediaPickAlbumCount.text = it.toString()
        })
        albumBean.coverLiveData.observe(viewLifecycleOwner, Observer {
            albumBinding.mediaPickAlbumCover.setImageURI("file://$it")
        })

        binding.run {
            albumBinding.root.setOnClickListener {
                imageAdapter.bindAlbum(albumBean)
                mediaPickAlbumSelectLayout.isGone = true
            }
            // Rows fill the width, are 75dp high and are appended in call order, with no check for
            // an album already listed.
            firstTab.addView(albumBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(75)))
        }
    }

    /**
     * Does nothing when the activity is gone or the preview covers the grid. A second tap while
     * page 0 is shown opens the album chooser instead of switching. Switching from the video page
     * is refused with a toast while any video is picked, which keeps the picks to one kind.
     */
    fun showImageTab() {
        val frag: FragmentActivity = activity ?: return
        if (frag.isFinishing || frag.isDestroyed) {
            return
        }
        if (isPreviewShown()) {
            return
        }
        if (isImageTabSelected()) {
            binding.run {
                mediaPickAlbumSelectLayout.isVisible = true
                mediaPickArrow.setImageResource(R.drawable.arrow_down2)
            }
            return
        }

        if (mediaPick.videoSelected.isNotEmpty()) {
            ToastUtil.showToastShort("不能同时选择图片和视频")
            return
        }

        // The photo tab's look and pager page 0 change together, so isImageTabSelected, which
        // reads the pager, agrees with the tabs.
        binding.run {
            mediaPickPhoto.isSelected = true
            mediaPickArrow.isSelected = true
            mediaPickPhotoIndicator.isVisible = true
            mediaPickVideo.isSelected = false
            mediaPickVideoIndicator.isInvisible = true
        }
        viewPager.setCurrentItem(0, true)
    }

    /**
     * Has the same guards as showImageTab but no chooser step, so selecting page 1 again just
     * reapplies the same state. It refuses with a toast while any image is picked.
     */
    fun showVideoTab() {
        val frag: FragmentActivity = activity ?: return
        if (frag.isFinishing || frag.isDestroyed) {
            return
        }
        if (isPreviewShown()) {
            return
        }
        if (mediaPick.imageSelected.isNotEmpty()) {
            ToastUtil.showToastShort("不能同时选择图片和视频")
            return
        }

        binding.run {
            mediaPickPhoto.isSelected = false
            mediaPickArrow.isSelected = false
            mediaPickPhotoIndicator.isInvisible = true
            mediaPickVideo.isSelected = true
            mediaPickVideoIndicator.isVisible = true
        }
        viewPager.setCurrentItem(1, true)
    }

    @SuppressLint("SetTextI18n")
    private fun initWidget() {
        // Albums are observed first, so chooser rows are added before the tabs and listeners are
        // set up.
        observeAlbums()

        binding.run {
            viewPager.adapter = AlbumPagerAdapter()
            // IMAGE mode hides only the video tab. VIDEO mode hides the photo controls and moves
            // to page 1. BOTH leaves page 0 in place.
            when (supportMediaType) {
                SupportMediaType.IMAGE -> {
                    mediaPickVideo.isGone = true
                }
                SupportMediaType.VIDEO -> {
                    mediaPickArrow.isGone = true
                    mediaPickPhoto.isGone = true
                    mediaPickPhotoIndicator.isGone = true
                    showVideoTab()
                }
                else -> {}
            }

            previewRecyclerView.layoutManager = layoutManager
            previewRecyclerView.adapter = previewAdapter
            // Playback follows the scroll: a drag pauses the shared player, and once scrolling
            // stops, the page in view receives the player and plays if it is a video.
            previewRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        refreshPreviewHolder()
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        previewPlayHolder.pause()
                    }
                }
            })
            // Snapping settles each fling on one item; refreshPreviewHolder then treats the first
            // visible position as the current page.
            PagerSnapHelper().attachToRecyclerView(previewRecyclerView)

            mediaPickBack.setOnClickListener { dismiss() }
            mediaPickPhoto.setOnClickListener { showImageTab() }
            mediaPickArrow.setOnClickListener { showImageTab() }
            mediaPickPhoto.isSelected = true
            mediaPickArrow.isSelected = true
            mediaPickVideo.setOnClickListener { showVideoTab() }
            mediaPickAlbumSelectLayout.setOnClickListener { mediaPickAlbumSelectLayout.isGone = true }
            mediaPickNext.setOnClickListener(MediaPickNextClickListener(this@MediaPickDialog))

            // One observer serves both lists, so Next follows whichever count was emitted last. It
            // is enabled at 1 or more and disabled at 0.
            val selectNumObserver = Observer<Int> { mediaPickNext.isEnabled = it > 0 }
            mediaPick.imageSelected.selectNum.observe(viewLifecycleOwner, selectNumObserver)
            mediaPick.videoSelected.selectNum.observe(viewLifecycleOwner, selectNumObserver)
        }
    }

    /**
     * isShown becomes false once a back press makes the list invisible, which lifts the tab guards
     * again.
     */
    fun isPreviewShown() = previewRecyclerView.isShown

    fun isImageTabSelected() = viewPager.currentItem == 0

    /**
     * Images take priority when any are picked. Otherwise the video list is sent with
     * MediaType.VIDEO, even when it is empty. Both lists are copied with toList before the
     * callback.
     */
    fun dispatchSelection() {
        if (mediaPick.imageSelected.isNotEmpty()) {
            onSelected?.invoke(mediaPick.imageSelected.toList(), MediaType.IMAGE)
        } else {
            onSelected?.invoke(mediaPick.videoSelected.toList(), MediaType.VIDEO)
        }
    }

    /**
     * Nothing plays when no holder is bound at the position (NO_POSITION, -1, finds none) or when
     * the page is an image.
     */
    fun refreshPreviewHolder() {
        val index = layoutManager.findFirstVisibleItemPosition()
        val vh = previewRecyclerView.findViewHolderForAdapterPosition(index)
        if (vh is VideoPreviewHolder) {
            vh.bindPlayHolder(previewPlayHolder)
            previewPlayHolder.play()
        }
    }

    /**
     * Runs from onDestroyView, so it runs whenever the view goes, whether or not a preview was
     * ever opened.
     */
    fun releasePreview() {
        mediaPick.release()
        previewPlayHolder.release()
    }

    /**
     * Shows the list over the grid and binds it to the album the tapped grid is showing, so
     * position points at the same item in both.
     */
    internal fun toPreview(mediaType: MediaType, position: Int) {
        previewRecyclerView.isVisible = true
        previewAdapter.bindAlbum(
            when (mediaType) {
                MediaType.IMAGE -> imageAdapter.album
                MediaType.VIDEO -> videoAdapter.album
            }
        )
        // Wait for the list to reach the position before attaching the player.
        MainScope().launch {
            previewRecyclerView.scrollToPosition(position)
            // This is a fixed 300 ms wait. If the page is not laid out by then, no holder is found
            // and nothing plays until the next idle scroll.
            delay(300)
            refreshPreviewHolder()
        }
    }

    /** A pick kept for later, checked while it is to be kept; none until one is made. */
    internal var pickDraft: PickDraft? = null

    internal class PickDraft(var checked: Boolean)

    /** Whether each chosen video's length is within videoRange. */
    internal fun checkVideoDuration() = mediaPick.videoSelected.all { isInVideoRange(it) }

    /**
     * Both ends are inclusive: with 5..15, the values 5 and 15 pass and 16 fails.
     */
    internal fun isInVideoRange(bean: VideoMediaBean): Boolean {
        // A video bean (MediaImage) holds its duration in orientation, as Scanner.cursorVideoByPage fills it.
        return videoRange.contains(bean.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePreview()
    }

    /**
     * The scanner starts only when a context is attached, and always before initWidget. The window
     * loses its dim and its type is set to LAST_SUB_WINDOW. Any exception from applying those
     * attributes is swallowed, so the dialog still opens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { mediaPick.startScanner(it) }
        dialog?.window?.run {
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val attr = attributes
            attr.type = WindowManager.LayoutParams.LAST_SUB_WINDOW
            try {
                attributes = attr
            } catch (ignore: Exception) {
            }
        }
        initWidget()
    }

    /**
     * While the preview is up, back only hides it and pauses playback, returning without calling
     * super. Otherwise the base handling runs.
     */
    override fun onBackPressed2() {
        if (isPreviewShown()) {
            previewRecyclerView.isInvisible = true
            previewPlayHolder.pause()
            return
        }
        super.onBackPressed2()
    }

    override fun getGravity() = Gravity.TOP

    override fun getWindowHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getThemeResId() = R.style.PreviewDialog

    override fun getWindowWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun canCancel() = false

    override fun isBackInterceptable() = true

    /**
     * Rows come from the imageAlbums map in PMediaPick's companion, one instance shared by every
     * dialog. Only image albums get chooser rows; the video grid stays on its all-album entry.
     */
    private fun observeAlbums() {
        val imageAlbum = PMediaPick.imageAlbums
        var isFirst = true
        // The first emission is skipped; the albums already in the map are added below.
        imageAlbum.albumChangeLiveData.observe(viewLifecycleOwner, Observer {
            if (isFirst) {
                isFirst = false
                return@Observer
            }
            addAlbum(it)
        })
        imageAlbum.values.toList().forEach {
            addAlbum(it)
        }
    }

    /**
     * Each page is a new three-column grid: page 0 uses imageAdapter and page 1 uses videoAdapter.
     * The RecyclerView itself is the page key, so isViewFromObject compares identity.
     */
    inner class AlbumPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val recyclerView = RecyclerView(container.context)
            recyclerView.layoutManager = GridLayoutManager(container.context, 3)
            recyclerView.addItemDecoration(GridSpacesItemDecoration(3, 1, 1))
            when (position) {
                0 -> recyclerView.adapter = imageAdapter
                1 -> recyclerView.adapter = videoAdapter
            }
            container.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return recyclerView
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getCount() = 2

    }

    /**
     * Starts on the image album stored under all_album_key; the nullable cast lets a missing entry
     * pass as null.
     */
    inner class ImageAdapter : PMediaPick.MediaAdapter(mediaPick) {

        init {
            bindAlbum(PMediaPick.imageAlbums["all_album_key"] as MediaGroup?)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_media_pick_media_image, parent, false)
            return ImageHolder(itemView)
        }

    }

    /**
     * Works like ImageAdapter for videos, and no chooser row ever rebinds it.
     */
    inner class VideoAdapter : PMediaPick.MediaAdapter(mediaPick) {

        init {
            bindAlbum(PMediaPick.videoAlbums["all_album_key"] as MediaGroup?)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_media_pick_media_video, parent, false)
            return VideoHolder(itemView)
        }

    }

    /**
     * The holder type follows viewType: 2 builds a video preview page, and any other value builds
     * an image preview page.
     */
    inner class PreviewAdapter : PMediaPick.MediaAdapter(mediaPick) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PMediaPick.MediaViewHolder {
            return when (viewType) {
                2 -> {
                    val itemViewBinding = ItemMediaPickPreviewVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    VideoPreviewHolder(itemViewBinding)
                }
                else -> {
                    val itemViewBinding = ItemMediaPickPreviewImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ImagePreviewHolder(itemViewBinding)
                }
            }
        }

    }

    /**
     * A video grid tile. Its select button and text are hidden, so a tap only opens the preview,
     * where the video is picked.
     */
    inner class VideoHolder(itemView: View) : PMediaPick.MediaViewHolder(itemView, mediaPick) {
        internal val dialog get() = this@MediaPickDialog
        private val cover = ViewCompat.requireViewById<SimpleDraweeView>(itemView, R.id.mediaPickCover)
        internal val selectText = ViewCompat.requireViewById<TextView>(itemView, R.id.mediaPickSelect)
        private val selectClick = ViewCompat.requireViewById<View>(itemView, R.id.mediaPickSelectClick)
        private val mask = ViewCompat.requireViewById<View>(itemView, R.id.mediaPickMask)
        private val duration = ViewCompat.requireViewById<TextView>(itemView, R.id.duration_text)

        init {
            selectClick.setOnClickListener {
                mediaPick.videoSelected.toggle(mediaBean as VideoMediaBean)
            }
            selectClick.isVisible = false
            selectText.isVisible = false
            itemView.setOnClickListener {
                toPreview(MediaType.VIDEO, adapterPosition)
            }
        }

        override fun bind(mediaBean: AbsMediaBean) {
            super.bind(mediaBean)
            mediaBean as VideoMediaBean
            cover.setImageURI("file://" + mediaBean.cover)
            // The duration label is formatted from orientation, the same field isInVideoRange
            // tests.
            duration.text = mediaBean.orientation.formatDuration()
            selectText.isSelected = mediaPick.videoSelected.contains(mediaBean)
            mask.isInvisible = !shouldShowMask(mediaBean)
        }

        /**
         * index is unused here; the state is read again from videoSelected.
         */
        override fun onIndexChanged(index: Int) {
            selectText.isSelected = mediaPick.videoSelected.contains(mediaBean)
            mask.isInvisible = !shouldShowMask(mediaBean as VideoMediaBean)
        }

        /**
         * A tile is masked when another video is already picked or its value is outside
         * videoRange. For example, with 5..15 and nothing picked, 20 is masked and 10 is not.
         */
        private fun shouldShowMask(bean: VideoMediaBean): Boolean {
            return (!mediaPick.videoSelected.contains(bean) && mediaPick.videoSelected.isNotEmpty()) || !isInVideoRange(bean)
        }

    }

    /**
     * An image grid tile. The select button toggles the image in imageSelected, and a tap
     * elsewhere opens the preview at this position.
     */
    inner class ImageHolder(itemView: View) : PMediaPick.MediaViewHolder(itemView, mediaPick) {
        internal val dialog get() = this@MediaPickDialog
        private val cover = ViewCompat.requireViewById<SimpleDraweeView>(itemView, R.id.mediaPickCover)
        internal val selectText = ViewCompat.requireViewById<TextView>(itemView, R.id.mediaPickSelect)
        private val selectClick = ViewCompat.requireViewById<View>(itemView, R.id.mediaPickSelectClick)
        private val mask = ViewCompat.requireViewById<View>(itemView, R.id.mediaPickMask)

        init {
            selectClick.setOnClickListener {
                mediaPick.imageSelected.toggle(mediaBean as ImageMediaBean)
            }
            itemView.setOnClickListener {
                toPreview(MediaType.IMAGE, adapterPosition)
            }
        }

        /**
         * bind sets only the cover and mask; the number badge comes from onIndexChanged.
         */
        override fun bind(mediaBean: AbsMediaBean) {
            super.bind(mediaBean)
            cover.setImageURI("file://" + mediaBean.cover)
            mask.isInvisible = !shouldShowMask(mediaBean as ImageMediaBean)
        }

        @SuppressLint("SetTextI18n")
        override fun onIndexChanged(index: Int) {
            if (index >= 0) {
                selectText.text = "${index + 1}"
                selectText.isSelected = true
                mask.isGone = true
            } else {
                selectText.text = ""
                selectText.isSelected = false
                if (mediaPick.imageSelected.size >= maxSelectNum) {
                    mask.isVisible = true
                } else {
                    mask.isGone = true
                }
            }
        }

        /**
         * With maxSelectNum 9 and 9 images picked, every unpicked tile is masked; a picked tile
         * never is.
         */
        private fun shouldShowMask(bean: ImageMediaBean): Boolean {
            return !mediaPick.imageSelected.contains(bean) && mediaPick.imageSelected.size >= maxSelectNum
        }

    }

    /**
     * A full preview page for an image, with the same toggle and numbering as the grid tile but no
     * mask.
     */
    inner class ImagePreviewHolder(itemViewBinding: ItemMediaPickPreviewImageBinding) : PMediaPick.MediaViewHolder(itemViewBinding.root, mediaPick) {
        internal val dialog get() = this@MediaPickDialog
        private val previewImage = itemViewBinding.previewImage
        internal val selectText = itemViewBinding.previewIndexText
        private val selectClick = itemViewBinding.previewSelectView

        init {
            selectClick.setOnClickListener {
                mediaPick.imageSelected.toggle(mediaBean as ImageMediaBean)
            }
        }

        override fun bind(mediaBean: AbsMediaBean) {
            super.bind(mediaBean)
            previewImage.setImageURI("file://" + mediaBean.cover)
        }

        @SuppressLint("SetTextI18n")
        override fun onIndexChanged(index: Int) {
            if (index >= 0) {
                selectText.text = "${index + 1}"
                selectText.isSelected = true
            } else {
                selectText.text = ""
                selectText.isSelected = false
            }
        }


    }

    /**
     * A preview page for a video. selectText and selectClick are the same view, so its selected
     * state shows whether the video is picked.
     */
    inner class VideoPreviewHolder(itemViewBinding: ItemMediaPickPreviewVideoBinding) : PMediaPick.MediaViewHolder(itemViewBinding.root, mediaPick) {
        internal val dialog get() = this@MediaPickDialog
        private val previewVideo = itemViewBinding.previewTextureView
        internal val selectText = itemViewBinding.previewSelectView
        private val selectClick = itemViewBinding.previewSelectView
        private val previewImage = itemViewBinding.previewCoverImage
        private val statusIcon = itemViewBinding.previewPlayIcon

        init {
            selectClick.setOnClickListener {
                mediaPick.videoSelected.toggle(mediaBean as VideoMediaBean)
            }
        }

        override fun bind(mediaBean: AbsMediaBean) {
            super.bind(mediaBean)
            previewImage.setImageURI("file://" + mediaBean.cover)
        }

        override fun onIndexChanged(index: Int) {
            selectText.isSelected = mediaPick.videoSelected.contains(mediaBean)
        }

        /**
         * Called from refreshPreviewHolder each time this page settles in view. It gives the
         * shared player this page's cover, texture view and file path, sets the play icon as its
         * coverView and sends taps on the page to it.
         */
        fun bindPlayHolder(holder: PreviewPlayHolder) {
            holder.bind(previewImage, previewVideo, (mediaBean as VideoMediaBean).path)
            holder.coverView = statusIcon
            itemView.setOnClickListener {
                holder.clickListener()
            }
        }

    }

}
