/*
 * Pages through a list of UserInfoConfigs in a ViewPager, showing type 1 entries as
 * AutoSizeVideoView and all others as zoomable Fresco images. The adapter tracks the primary page
 * so that only the page on screen plays. setPrimaryItem pauses the previous video and starts the
 * new one, and the prepared listener starts a video only if it is already primary. Single taps on
 * images go to onTap, and long presses do nothing.
 */
package com.galleza.moca.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.moca.R
import com.galleza.moca.UserInfoConfigs
import com.galleza.moca.databinding.ViewUserPageAvatarBinding

@SuppressLint("ClickableViewAccessibility")
class UserPageAlbumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the pager exists under this view before the next
     * property initializer calls findViewById; these two declarations must keep this order.
     */
    val binding = ViewUserPageAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = AlbumPagerAdapter()
    private val viewPager: ViewPager = findViewById(R.id.avatar_view_pager)

    init {
        viewPager.adapter = adapter
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform status_bar_height dimension by name and returns 0 when it is not
        // found.
        val resourceId: Int = resources.getIdentifier("status_bar_height","dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelOffset(resourceId)
        }
        return result
    }

    fun removeFromWindow(){
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // WindowManager.removeView throws IllegalArgumentException unless this view was added
        // through a WindowManager.
        windowManager.removeView(this)
    }

    /**
     * Empty hook that ZoomTapListener calls on a confirmed single tap.
     */
    fun onTap(){}

    inner class AlbumPagerAdapter: PagerAdapter() {

        /**
         * While null, getCount reports 0 pages.
         */
        var items: List<UserInfoConfigs>? = null

        private var primaryItem: Any? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // ViewPager calls setPrimaryItem repeatedly for the same page, and returning here
            // keeps a playing video from being started again.
            if (`object` === primaryItem) return
            (primaryItem as? AutoSizeVideoView)?.pause()
            primaryItem = `object`
            (`object` as? AutoSizeVideoView)?.start()
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // Each page object is the view itself, so identity is enough.
            return view === o
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The pager only asks for positions below getCount, so items is non-null here. Any
            // type other than 1 takes the image branch.
            if(items?.get(position)?.type == 1){
                val view = AutoSizeVideoView(context)
                val url = items?.get(position)?.url
                view.setVideoPath(url)
                // Playback starts once the video is prepared, but only on the page the pager
                // currently shows. Pages kept instantiated off screen wait until they are shown.
                view.setOnPreparedListener { if (primaryItem === view) it.start() }
                container.addView(view)
                return view
            }else{
                val view = ZoomableDraweeView(context)
                // Long press is enabled, but ZoomTapListener.onLongPress ignores it.
                view.setIsLongpressEnabled(true)
                view.setTapListener(ZoomTapListener(view))
                val controller = Fresco.newDraweeControllerBuilder().setUri(items!![position].url).build()
                view.controller = controller
                container.addView(view)
                return view
            }

        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

    }


    inner class ZoomTapListener(zoomView: ZoomableDraweeView) :
        DoubleTapGestureListener(zoomView) {
        /**
         * An empty override, so a long press on an image triggers nothing.
         */
        override fun onLongPress(e: MotionEvent?) {
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            onTap()
            // Returning true marks the single tap as handled, and double taps are left to
            // DoubleTapGestureListener.
            return true
        }
    }
}
