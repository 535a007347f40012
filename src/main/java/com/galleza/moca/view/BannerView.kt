/*
 * Wraps a banner pager, inflated from a layout, inside a frame. The constructor styles the pager's
 * indicator and sets its adapter. After that, setData feeds items and shows or hides the pager,
 * and startAutoPlay and stopAutoPlay drive its looping.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galleza.moca.R
import com.galleza.moca.bean.BannerContent
import com.zhpan.bannerview.BannerViewPager
import lib.core.app.banner.BannerAdapter
import app.display.ScreenUtil

class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init, and each use of this field goes through a safe call.
     */
    private var bannerPager: BannerViewPager<BannerContent, BannerAdapter.ViewHolder>? = null

    init {
        View.inflate(context, R.layout.banner_view, this)
        bannerPager = findViewById(R.id.banner)
        bannerPager?.setIndicatorMargin(0, 0, 0, ScreenUtil.dpToPx(6))
        bannerPager?.setIndicatorSliderGap(ScreenUtil.dpToPx(6))
        bannerPager?.setIndicatorSliderWidth(ScreenUtil.dpToPx(6), ScreenUtil.dpToPx(20))
        bannerPager?.setIndicatorHeight(ScreenUtil.dpToPx(6))
        bannerPager?.setAdapter(BannerAdapter("msg"))
    }

    fun startAutoPlay() {
        findViewById<BannerViewPager<BannerContent, BannerAdapter.ViewHolder>>(R.id.banner).startLoop()
    }

    fun stopAutoPlay() {
        findViewById<BannerViewPager<BannerContent, BannerAdapter.ViewHolder>>(R.id.banner).stopLoop()
    }

    fun setData(data: List<BannerContent>?) {
        // Null and empty lists are handled alike: the pager is cleared with a new empty list and
        // hidden, and looping is not started.
        if (data.isNullOrEmpty()) {
            bannerPager?.refreshData(ArrayList())
            bannerPager?.visibility = View.GONE
        } else {
            bannerPager?.refreshData(data)
            bannerPager?.visibility = View.VISIBLE

            // Looping starts 50 ms later, and only if this view is still attached then, so a view
            // removed in between does not begin looping.
            bannerPager?.postDelayed({
                if (!isAttachedToWindow) {
                    return@postDelayed
                }
                bannerPager?.startLoop()
            }, 50)
        }
    }

}
