/*
 * Shows a full-screen, swipeable list of user images and videos, opening at a chosen position.
 * `start` packs the position and list into an Intent, and `onCreate` reads them back and hands
 * them to `showBanners`, which fills `PhotoViewAdapter` and tracks page changes. The adapter
 * builds a looping video page for items of type 1 and a zoomable Fresco image page for any other
 * type. Each video view is tagged with its page position, so the page listener, the shared play
 * button and the progress timer can find the current video through `findViewWithTag`. One
 * `CountDownTimer` is created on the first video prepare, shared by all pages, and cancelled in
 * `onDestroy`.
 */
package com.galleza.moca


import androidx.core.view.ViewCompat
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.click.ClickGuard
import lib.app.base.ui.activity.config.StatusBarStyle
import app.date.viewLifecycleJob
import com.quavatro.ingkee.common.widget.InkeLoadingView
import com.danikula.videocache.HttpProxyCacheServer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.databinding.ActivityUserBannerBinding
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.utils.VideoUtils
import com.galleza.moca.view.AutoSizeVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
class UserBannerActivity : BaseActivity() {

    companion object {
        /**
         * The extras use the keys "pos" and "data", which `onCreate` reads back. `pos` must be a
         * valid index into `list`, because `showBanners` indexes the list with it directly.
         */
        fun start(context: Activity, pos: Int, list: ArrayList<UserInfoConfigs>) {
            Intent(context, UserBannerActivity::class.java).also {
                it.putExtra("pos", pos)
                it.putParcelableArrayListExtra("data", list)
                context.startActivity(it)
            }
        }
    }

    // Inflated on first use, which also sets it as the content view
    private val binding by lazy { ActivityUserBannerBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private var viewPager: ViewPager? = null
    private var adapter: PhotoViewAdapter? = null
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_banner)
        // Accessing `binding` here for the first time inflates it and makes its root the content
        // view, so the pager is looked up in that tree.
        viewPager = ViewCompat.requireViewById(binding.root, R.id.pager)
        adapter = PhotoViewAdapter()
        val extras = intent.extras
        val imgList = extras?.getSerializable("data") as ArrayList<UserInfoConfigs>
        // Both extras must be present; if they are missing, the cast above or this `!!` throws.
        val showWhich = extras!!.getInt("pos")
        showBanners(imgList, showWhich)
        // The status bar is translucent and the window doesn't fit system windows, so this spacer
        // takes the status bar's height to keep the title bar below it.
        binding.statusBarSpace.apply {
            updateLayoutParams {
                height = this@UserBannerActivity.getStatusBarHeight()
            }
        }
        binding.titleBar.setNavListener {
            onBackPressed()
        }
    }

    fun showBanners(imgList: ArrayList<UserInfoConfigs>, showWhich: Int) {
        adapter?.items = imgList
        viewPager?.adapter = adapter
        // The title is 1-based, so `showWhich` 2 with 10 items reads "3/10".
        binding.titleBar.setTitle("${(showWhich + 1)}/${adapter?.items?.size}")
        // The progress bar is shown only while a video item (type 1) is on screen.
        binding.progressBar.isVisible = imgList[showWhich].type == 1
        adapter?.notifyDataSetChanged()
        viewPager?.currentItem = showWhich
        // Every call to `showBanners` adds another listener; none are removed.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only the neighbouring pages are paused, because a `ViewPager` keeps one page on each
            // side alive by default. At position 0, the tag -1 matches no view and the call does
            // nothing.
            override fun onPageSelected(position: Int) {
                binding.titleBar.setTitle("${(position + 1)}/${adapter?.items?.size}")
                binding.progressBar.isVisible = imgList[position].type == 1
                binding.ivPlay.isInvisible = true
                viewPager?.findViewWithTag<AutoSizeVideoView>(position - 1)?.pause()
                viewPager?.findViewWithTag<AutoSizeVideoView>(position + 1)?.pause()
                viewPager?.findViewWithTag<AutoSizeVideoView>(position)?.start()
            }
        })
    }

    inner class PhotoViewAdapter : PagerAdapter() {
        var items: List<UserInfoConfigs>? = null

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

        override fun getCount(): Int = items?.size ?: 0

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Items of type 1 get a video layout; every other type falls through to the zoomable
            // image below.
            if (items?.get(position)?.type == 1) {
                val view = LayoutInflater.from(this@UserBannerActivity).inflate(R.layout.layout_video_view, container, false)
                val ivCover = ViewCompat.requireViewById<ImageView>(view, R.id.coverIv)
                val videoView = ViewCompat.requireViewById<AutoSizeVideoView>(view, R.id.videoView)
                val loadingView = ViewCompat.requireViewById<InkeLoadingView>(view, R.id.loadingView)
                val url = items?.get(position)?.url
                if (!url.isNullOrBlank()) {
                    // The cover frame is extracted on the IO dispatcher and shown on the main
                    // thread until the video is prepared.
                    GlobalScope.launch(Dispatchers.Main) {
                        val cover = withContext(Dispatchers.IO) {
                            VideoUtils.getVideoCover(url)
                        }
                        cover?.let { ivCover.setImageBitmap(it) }
                    }
                }
                val proxy: HttpProxyCacheServer? = InKeApplication.getOrCreateProxyServer(this@UserBannerActivity)
                // Playback goes through the app's `HttpProxyCacheServer`, which serves the remote
                // URL through a local proxy address.
                videoView.setVideoURI(Uri.parse(proxy?.getProxyUrl(url)))
                // The position tag is how the page listener, the play button and the timer find
                // this page's video.
                videoView.tag = position
                // Neighbouring pages also prepare their videos, so playback starts only if this
                // page is the current one. Every prepared video loops.
                videoView.setOnPreparedListener { mp ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress(0, true)
                    } else {
                        @Suppress("DEPRECATION")
                        binding.progressBar.setProgress(0)
                    }
                    binding.ivPlay.isInvisible = true
                    if (viewPager?.currentItem == position) mp.start()
                    loadingView.isVisible = false
                    mp.isLooping = true
                    // Updates the progress bar from the playback position once per second
                    if (countDownTimer == null) countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                        // Progress is a percentage of the current video's duration: 3000 ms into a
                        // 12000 ms video gives 3000*100/12000 = 25. The timer asks for the current
                        // page on every tick, so one timer serves all pages.
                        override fun onTick(millisUntilFinished: Long) {
                            try {
                                // When the current page is an image, no view carries its tag, so
                                // the tick does nothing.
                                val current = viewPager?.findViewWithTag<AutoSizeVideoView>(viewPager?.currentItem) ?: return
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.progressBar.setProgress(((current.currentPosition.toFloat() * 100) / current.duration.toFloat()).toInt(), true)
                                } else {
                                    @Suppress("DEPRECATION")
                                    binding.progressBar.setProgress(((current.currentPosition.toFloat() * 100) / current.duration.toFloat()).toInt())
                                }
                            } catch (e: Exception) {
                            }
                        }

                        override fun onFinish() {
                        }
                    }.apply { start() }
                    // The cover is hidden once the video is ready to render its own frames.
                    ivCover.isVisible = false
                }
                // `ivPlay` is a single activity-level button, so each new video page replaces its
                // listener. Because the listener always resumes whichever page is current,
                // replacing it makes no difference. It acts only when `ClickGuard.logClickEvent`
                // returns false, and the launched job is handed to `viewLifecycleJob` together
                // with the button.
                binding.ivPlay.setOnClickListener {
                    if (!ClickGuard.logClickEvent(it)) {
                        val job = GlobalScope.launch(Dispatchers.Main) {
                            it.isInvisible = true
                            viewPager?.findViewWithTag<AutoSizeVideoView>(viewPager?.currentItem)?.start()
                        }
                        viewLifecycleJob(job, it)
                    }
                }
                // Lifting a finger toggles play and pause and shows the play button while paused.
                // Returning false lets the event continue to the view's own touch handling.
                videoView.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        if (videoView.isPlaying) {
                            binding.ivPlay.isVisible = true
                            videoView.pause()
                        } else {
                            binding.ivPlay.isInvisible = true
                            videoView.start()
                        }
                    }
                    false
                }
                container.addView(view)
                return view
            }
            // `items` is non-null here, because `getCount` returns 0 while it is null, so no page
            // is created.
            return ZoomableDraweeView(this@UserBannerActivity).apply {
                setIsLongpressEnabled(true)
                setTapListener(ZoomTapListener(this))
                controller = Fresco.newDraweeControllerBuilder().setUri(items!![position].url).build()
            }.also { container.addView(it) }
        }

        /**
         * The page object returned by `instantiateItem` is the view itself, which is why this is
         * an identity check and why `destroyItem` can remove it directly.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean = view == o
    }

    /**
     * Long presses are ignored and single taps are reported as handled, while double-tap zoom is
     * left to `DoubleTapGestureListener`.
     */
    inner class ZoomTapListener(zoomView: ZoomableDraweeView) : DoubleTapGestureListener(zoomView) {
        override fun onLongPress(event: MotionEvent?) {
        }

        override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer's length is `Long.MAX_VALUE`, so it would keep ticking after the activity is
        // gone unless it is cancelled here.
        countDownTimer?.cancel()
    }
}
