/*
 * Shows a two-page tabbed panel, filter then face, for editing beauty settings on a VideoManager,
 * and swallows stray touches. applyConfig passes the option lists, the user's saved choices and
 * the manager to both pages. show makes the panel visible, with a loading indicator until
 * applyConfig has run. submitConfig copies the pages' current picks into the view model and hides
 * the panel, so it acts once per show.
 */
package com.galleza.moca.link.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import beautyUI.widget.WrapViewPager
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewBeautySettingBinding
import com.galleza.moca.link.bean.BeautySettingListBean
import com.galleza.moca.link.bean.UserBeautyConfigBean
import com.galleza.moca.link.viewmodel.BeautySettingViewModel
import com.quavatro.meelivevideo.VideoManager
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import lib.app.common.coroutine.JobBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class BeautySettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Created before binding and the init block that uses it; its two page views are built once
     * and reused.
     */
    private val pagerAdapter = BeautySettingPagerAdapter(context)

    private var selectedTab: Int = 0
    /**
     * Set by applyConfig even when its arguments are null; once true, show skips the loading
     * indicator.
     */
    private var configApplied: Boolean = false
    /**
     * Looks up the binding factory by reflection so either the three-argument inflate or the
     * two-argument inflate works; both attach the layout to this view.
     */
    private val binding: ViewBeautySettingBinding = run {
        val inflater = LayoutInflater.from(this.context)
        // Only NoSuchMethodException triggers the fallback; other reflection failures, or a
        // missing two-argument method as well, throw from the constructor.
        try {
            ViewBeautySettingBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, this, true) as ViewBeautySettingBinding
        } catch (e: NoSuchMethodException) {
            // fall back to the two-argument factory named "a"
            ViewBeautySettingBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, this) as ViewBeautySettingBinding
        }
    }
    private var videoManager: VideoManager? = null

    init {
        // Touches that no child handles are consumed here instead of reaching views beneath the
        // panel.
        setOnTouchListener(ConsumeTouchListener.CONSUMER)
        binding.viewPager.setCanScrollHorizontally(false)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPagerTab.setViewPager(binding.viewPager)
        binding.viewPagerTab.setOnTabClickListener { position ->
            selectedTab = position
        }
    }

    /**
     * Null beans reach both pages as nulls; the manager is kept for the support check in show.
     */
    fun applyConfig(listBean: BeautySettingListBean?, userConfig: UserBeautyConfigBean?, videoManager: VideoManager?) {
        configApplied = true
        binding.loading.hideLoading()
        this.videoManager = videoManager
        pagerAdapter.filterItem.setFilterList(listBean?.filter, userConfig?.filter, videoManager)
        pagerAdapter.faceItem.bindData(listBean?.beauty, userConfig?.beauty, videoManager)
    }

    fun submitConfig(viewModel: BeautySettingViewModel) {
        // Returns when hidden, so a repeat call after the panel has closed does nothing.
        if (visibility != View.VISIBLE) {
            return
        }
        val filter = pagerAdapter.filterItem.getSelectedItem()
        // A negative id, for example -1, sends no filter update.
        if (filter.id >= 0) {
            viewModel.updateFilterConfig(filter)
        }
        val face = pagerAdapter.faceItem.selectedItem
        if (face != null) {
            viewModel.updateFaceConfig(face)
        }
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        if (!configApplied) {
            binding.loading.showLoading()
        }
        // Each opening lands on page 0, the filter page.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem = 0
        }
        // Skipped until applyConfig supplies a manager; if isSupport(2) or isSupport(4) is false,
        // both results are logged and a toast is shown.
        videoManager?.let { videoManager ->
            val isFilterSupport = videoManager.isSupport(2)
            val isFaceSupport = videoManager.isSupport(4)
            if (!isFilterSupport || !isFaceSupport) {
                Logger.d("BeautySettingView/support filter=$isFilterSupport, face=$isFaceSupport")
                ToastUtil.showToastShort(resources.getString(R.string.link_device_not_support))
            }
        }
    }

    /**
     * Each call replaces the click handler; ClickGuard drops rapid repeat taps, and the listener
     * runs on the main thread in a job bound to the button through JobBinder.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        binding.tvClose.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) { listener() }
            JobBinder.bindToView(job, view)
        }
    }

    class BeautySettingPagerAdapter(context: Context) : WrapViewPager.WrapPagerAdapter() {

        private val tabTitles = context.resources.getStringArray(R.array.beauty_setting_tabs)
        var filterItem: SettingFilterItemView
        var faceItem: SettingFaceItemView

        init {
            filterItem = SettingFilterItemView(context)
            faceItem = SettingFaceItemView(context)
        }

        /**
         * Page count follows the length of the beauty_setting_tabs array.
         */
        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun isViewFromObject(view: View, obj: Any) = obj == view

        /**
         * Position 0 yields the filter page and every other position the face page; the page
         * object is the view itself.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = when (position) {
                0 -> filterItem
                else -> faceItem
            }
            container.addView(view)
            return view
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }
}
