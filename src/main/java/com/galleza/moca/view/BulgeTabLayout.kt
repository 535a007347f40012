/*
 * A horizontal tab strip that keeps an ordered list of Tab models, each paired with a TabView
 * child at the same index with equal width. It paints a filled shape behind the children, with an
 * upward bump over the selected tab. Selection always passes through selectTab: it updates the
 * children's selected and activated states, records selectedTab, then notifies listeners from the
 * newest to the oldest. When linked to a ViewPager, tabs are rebuilt from the adapter's count
 * through a TabConfigurationStrategy, page changes select tabs, and tab selections move the pager.
 * Cleared tabs and views are returned to pools for reuse.
 */
package com.galleza.moca.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Pools
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.handler.DensityUtil
import com.galleza.moca.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.shape.MaterialShapeUtils
import java.lang.ref.WeakReference

@SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
class BulgeTabLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Set by setupWithViewPager and read by populateTabs; rebuilding from a non-empty adapter
    // throws while this is null.
    private var tabConfigStrategy: BulgeTabLayout.TabConfigurationStrategy? = null
    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    private var dataSetObserver: DataSetObserver? = null
    private var pageChangeListener: TabPageChangeListener? = null
    private var adapterChangeListener: PagerAdapterChangeListener? = null
    // True only when the pager link was made from onAttachedToWindow, so that onDetachedFromWindow
    // undoes only that kind of link.
    private var implicitSetup = false
    // Held so the next setupWithViewPager call can remove the previous pager's listener before it
    // adds a new one.
    private var viewPagerTabListener: OnTabSelectedListener<Tab>? = null

    // Sole source for getSelectedTabPosition; null maps to -1.
    private var selectedTab: Tab? = null

    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    // Reused by every onDraw and reset at the start of each draw.
    private val path = Path()
    // Distance between the centres of the two shoulder arcs of the bump, twice the DensityUtil
    // value for 44.3.
    private val indicatorWidth = DensityUtil.dpToPxInt(44.3f) * 2
    private var indicatorColor = Color.WHITE
    private var shadowColor: Int = 0x1A000000
    private var textColor: Int = Color.GRAY

    // Kept in insertion order; the dispatch methods walk it from the end, so the newest listener
    // is notified first.
    private val selectedListeners = ArrayList<OnTabSelectedListener<Tab>>()
    private val tabs = ArrayList<Tab>()
    // removeAllTabs returns tabs here; up to 16 are kept and the rest are dropped.
    private val tabPool = Pools.SynchronizedPool<Tab>(16)
    // Holds up to 12 released TabViews for createTabView to reuse.
    private val tabViewPool = Pools.SimplePool<TabView>(12)
    private val indicatorRect = RectF()

    init {
        // LinearLayout skips onDraw by default; clearing this flag lets the bump be painted.
        setWillNotDraw(false)
        // The BlurMaskFilter used in onDraw for the shadow takes effect on a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Styleable indices 0, 1 and 2 are read as the indicator, shadow and text colours, with
        // the field initialisers as defaults; the TypedArray is recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.BulgeTabLayout).also {
            indicatorColor = it.getColor(0, indicatorColor)
            shadowColor = it.getColor(1, shadowColor)
            textColor = it.getColor(2, textColor)
            it.recycle()
        }
    }

    // Only the child at position becomes selected and activated, and all others are cleared. A
    // position at or past the child count changes nothing, and a negative position clears every
    // child.
    private fun setSelectedTabView(position: Int) {
        Log.i("BulgeTabLayout", "setSelectedTabView, tab index = $position")
        val childCount = this.childCount
        if (position < childCount) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.isSelected = position == i
                child.isActivated = position == i
            }
        }
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener<Tab>) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener)
        }
    }

    fun addTab(tab: Tab, setSelected: Boolean) {
        this.insertTab(tab, this.tabs.size, setSelected)
    }

    // The view is inserted at tab.position, so insertTabInList must run first for child order to
    // match list order. Both flags are cleared so a pooled view does not show stale state.
    private fun addTabView(tab: Tab) {
        val tabView = tab.view
        tabView?.isSelected = false
        tabView?.isActivated = false
        this.addView(tabView, tab.position, this.createTabLayoutParams())
    }

    // Later tabs are renumbered. Example: inserting X at 1 into [A0, B1] gives [A0, X1, B2].
    private fun insertTabInList(tab: Tab, position: Int) {
        tab.position = position
        this.tabs.add(position, tab)
        val count = this.tabs.size
        for (i in position + 1 until count) {
            this.tabs[i].position = i
        }
    }

    // The -2 and -1 are WRAP_CONTENT and MATCH_PARENT. Width 0 with weight 1 then splits the strip
    // evenly among the tabs.
    private fun createTabLayoutParams(): LayoutParams {
        val params = LayoutParams(-2, -1)
        params.width = 0
        params.weight = 1f
        return params
    }

    // Only tabs from this layout's newTab pass the check. select() runs through selectTab, so
    // listeners hear of the new tab.
    fun insertTab(tab: Tab, position: Int, setSelected: Boolean) {
        require(tab.parent == this) { "Tab belongs to a different BulgeTabLayout." }
        this.insertTabInList(tab, position)
        this.addTabView(tab)
        if (setSelected) {
            tab.select()
        }
    }

    // A pooled tab has already been reset by removeAllTabs before it was released.
    fun obtainTab(): Tab = this.tabPool.acquire() ?: Tab()
    fun getSelectedTabPosition(): Int = selectedTab?.position ?: -1
    fun getTabCount(): Int = this.tabs.size
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MaterialShapeUtils.setParentAbsoluteElevation(this)
        // Links automatically when the direct parent is a ViewPager and no pager is linked yet,
        // passing implicitSetup true so that detaching unlinks it.
        if (this.viewPager == null) {
            val parent = this.parent
            if (parent is ViewPager) {
                this.setupWithViewPager(parent, this.tabConfigStrategy, true, true)
            }
        }
    }

    // The text colour is set only on newly built views; a pooled view keeps the colour it was
    // given when first created.
    private fun createTabView(tab: Tab) = (this.tabViewPool.acquire()
        ?: TabView(this.context).also {
            it.setTextColor(this.textColor)
        })
        .also {
            it.setTab(tab)
            it.isFocusable = true
        }

    // This method and the two below it call every listener in reverse order of registration.
    private fun dispatchTabReselected(tab: Tab) {
        Log.i("BulgeTabLayout", "dispatchTabReselected, tab index = ${tab.position}")
        for (i in this.selectedListeners.size - 1 downTo 0) {
            this.selectedListeners[i].onTabReselected(tab)
        }
    }

    private fun dispatchTabSelected(tab: Tab) {
        Log.i("BulgeTabLayout", "dispatchTabSelected, tab index = ${tab.position}")
        for (i in this.selectedListeners.size - 1 downTo 0) {
            this.selectedListeners[i].onTabSelected(tab)
        }
    }

    private fun dispatchTabUnselected(tab: Tab) {
        Log.i("BulgeTabLayout", "dispatchTabUnselected, tab index = ${tab.position}")
        for (i in this.selectedListeners.size - 1 downTo 0) {
            this.selectedListeners[i].onTabUnselected(tab)
        }
    }

    // Returns null for any index outside 0 until getTabCount().
    fun getTabAt(index: Int): Tab? {
        return if (index < 0 || index >= this.getTabCount()) null else this.tabs[index]
    }

    // The parent must be set before the view is created: setTab calls updateView, which calls
    // tab.isSelected(), and that throws on a tab without a parent.
    fun newTab(): Tab {
        val tab = this.obtainTab()
        tab.parent = this
        tab.view = this.createTabView(tab)
        return tab
    }

    // A link made explicitly by the caller survives detaching; only an implicit one is torn down.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this.implicitSetup) {
            this.setupWithViewPager(null)
            this.implicitSetup = false
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tabCount = this.getTabCount()
        // Width per tab, rounded to the nearest pixel, e.g. 1080 px over 4 tabs gives 270. With
        // zero tabs the float division gives infinity, but the guard below then skips drawing.
        val tabWidth = (this.width.toFloat() / tabCount + 0.5).toInt()
        val selectedPosition = this.getSelectedTabPosition()
        Log.i("BulgeTabLayout", "selectedPosition = $selectedPosition")

        path.reset()
        // 在选中的tab处绘制向上凸起的背景
        if (selectedPosition >= 0 && tabCount > selectedPosition) {
            // Centre of the selected tab, e.g. position 1 with 270-px tabs gives 405; offsetX is
            // the centre minus half of indicatorWidth.
            val indicatorCenterX = (selectedPosition * tabWidth + tabWidth / 2).toFloat()
            val offsetX = indicatorCenterX - indicatorWidth / 2
            // The outline starts at the left edge on the flat top line at DensityUtil 29 and runs
            // to the left end of the bump.
            path.moveTo(0f, DensityUtil.intToPxFloat(29))
            path.lineTo(offsetX, DensityUtil.intToPxFloat(29))
            indicatorRect.left = offsetX - DensityUtil.dpToPxFloat(20f) + 0.5f
            indicatorRect.top = DensityUtil.intToPxFloat(-11) + 0.5f
            indicatorRect.right = (indicatorRect.left + DensityUtil.intToPxFloat(40)) - 1
            indicatorRect.bottom = (indicatorRect.top + DensityUtil.intToPxFloat(40)) - 1
            // Left shoulder: the box is 40 units wide, its centre about offsetX and 9 units down,
            // so the arc starts at its bottom point (offsetX, 29), which meets the flat line, and
            // sweeps 60 degrees counter-clockwise, rising toward the dome.
            path.arcTo(indicatorRect, 90f, -60f, false)
            indicatorRect.left = indicatorCenterX - DensityUtil.intToPxFloat(33)
            indicatorRect.top = DensityUtil.intToPxFloat(5)
            indicatorRect.right = indicatorCenterX + DensityUtil.intToPxFloat(33)
            indicatorRect.bottom = DensityUtil.intToPxFloat(71)
            // The dome is a circle of radius 33 centred on the tab at y 38. It runs 120 degrees
            // clockwise from 210 to 330 degrees, passing its top at y 5, above the flat line.
            // Because forceMoveTo is false, short lines join it to each shoulder.
            path.arcTo(indicatorRect, 210f, 120f, false)
            indicatorRect.left = offsetX + indicatorWidth - DensityUtil.dpToPxFloat(20f) + 0.5f
            indicatorRect.top = DensityUtil.intToPxFloat(-11) + 0.5f
            indicatorRect.right = (indicatorRect.left + DensityUtil.intToPxFloat(40)) - 1
            indicatorRect.bottom = (indicatorRect.top + DensityUtil.intToPxFloat(40)) - 1
            // The right shoulder mirrors the left around offsetX plus indicatorWidth. It sweeps
            // from 150 back to 90 degrees and ends at that box's bottom point, on the flat line.
            path.arcTo(indicatorRect, 150f, -60f, false)
            // The outline then runs from the right end of the flat line down to the bottom corners
            // and closes, so the whole strip below the line is filled.
            path.lineTo(width.toFloat(), DensityUtil.intToPxFloat(29))
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(0f, height.toFloat())
            path.close()

            // The path is drawn twice: first in the shadow colour with a SOLID blur, which paints
            // the shape plus a blurred halo of 5 units, then in the indicator colour without a
            // filter, so only the halo stays visible.
            paint.maskFilter = BlurMaskFilter(DensityUtil.intToPxFloat(5), BlurMaskFilter.Blur.SOLID)
            paint.color = shadowColor
            canvas?.drawPath(path, paint)
            paint.maskFilter = null
            paint.color = indicatorColor
            canvas?.drawPath(path, paint)
        }
    }

    // Children are removed from the last index down so the remaining indices stay valid. Each tab
    // is reset before it goes to the pool, and selectedTab is cleared without sending an
    // unselected event.
    fun removeAllTabs() {
        for (i in this.getChildCount() - 1 downTo 0) {
            this.removeTabViewAt(i)
        }
        val iterator = this.tabs.iterator()
        while (iterator.hasNext()) {
            val tab = iterator.next()
            iterator.remove()
            tab.reset()
            releaseTab(tab)
        }
        this.selectedTab = null
    }

    // Resetting unbinds the view's tab before the view goes back to the pool.
    private fun removeTabViewAt(position: Int) {
        val tabView = this.getChildAt(position) as TabView?
        this.removeViewAt(position)
        tabView?.let {
            it.reset()
            this.tabViewPool.release(it)
        }
        this.requestLayout()
    }

    // The same tab only triggers reselected. Otherwise the child states change first, then
    // selectedTab, then the unselected and selected events. Because selectedTab is already set
    // when ViewPagerTabSelectedListener moves the pager, onPageSelected sees an equal position and
    // does not select again. Passing null clears the selection but leaves the child states
    // unchanged.
    fun selectTab(tab: Tab?, updateIndicator: Boolean = true) {
        val currentTab = this.selectedTab
        if (currentTab == tab) {
            currentTab?.let(this::dispatchTabReselected)
        } else {
            if (updateIndicator) {
                val newPosition = tab?.position ?: -1
                Log.i("BulgeTabLayout", "selectTab, updateIndicator = $updateIndicator, newPosition = $newPosition")
                if (newPosition != -1) {
                    setSelectedTabView(newPosition)
                }
            }
            this.selectedTab = tab
            currentTab?.let(this::dispatchTabUnselected)
            tab?.let(this::dispatchTabSelected)
        }
    }

    // Returns false when the pool is full, and the tab is then simply dropped.
    private fun releaseTab(tab: Tab): Boolean = this.tabPool.release(tab)
    fun removeOnTabSelectedListener(listener: OnTabSelectedListener<Tab>) {
        this.selectedListeners.remove(listener)
    }

    // One observer object is created once and moved between adapters. Tabs are always rebuilt, so
    // a null adapter just clears them.
    fun setPagerAdapter(adapter: PagerAdapter?, addObserver: Boolean) {
        val oldAdapter = this.adapter
        oldAdapter?.let { adapter ->
            this.dataSetObserver?.let(adapter::unregisterDataSetObserver)
        }
        this.adapter = adapter
        if (addObserver && adapter != null) {
            if (this.dataSetObserver == null) {
                this.dataSetObserver = PagerDataSetObserver()
            }
            adapter.registerDataSetObserver(this.dataSetObserver!!)
        }
        this.populateTabs()
    }

    fun setupWithViewPager(viewPager: ViewPager?, configurationStrategy: BulgeTabLayout.TabConfigurationStrategy? = null, autoRefresh: Boolean = true, implicitSetup: Boolean = false) {
        this.tabConfigStrategy = configurationStrategy
        // The listeners are removed from the previously linked pager, because this.viewPager is
        // not replaced until later in the method.
        val pageChangeListener = this.pageChangeListener
        if (pageChangeListener != null) {
            this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        }

        val adapterChangeListener = this.adapterChangeListener
        if (adapterChangeListener != null) {
            this.viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        }

        val containViewPagerTabListener = this.viewPagerTabListener
        if (containViewPagerTabListener != null) {
            this.removeOnTabSelectedListener(containViewPagerTabListener)
            this.viewPagerTabListener = null
        }

        if (viewPager != null) {
            this.viewPager = viewPager
            // The page listener is created once, reused and has its scroll state reset; the tab
            // listener is built anew for each pager and stored for later removal.
            if (this.pageChangeListener == null) {
                this.pageChangeListener = TabPageChangeListener(this)
            }
            this.pageChangeListener?.reset()
            viewPager.addOnPageChangeListener(this.pageChangeListener!!)

            val tabChangeListener = ViewPagerTabSelectedListener(viewPager)
            this.addOnTabSelectedListener(tabChangeListener)
            this.viewPagerTabListener = tabChangeListener

            // With an adapter already set, tabs are rebuilt now; otherwise the adapter-change
            // listener rebuilds them once one arrives.
            val currentAdapter = viewPager.adapter
            currentAdapter?.let {
                this.setPagerAdapter(it, autoRefresh)
            }

            if (this.adapterChangeListener == null) {
                this.adapterChangeListener = PagerAdapterChangeListener()
            }
            this.adapterChangeListener?.autoRefresh = autoRefresh
            viewPager.addOnAdapterChangeListener(this.adapterChangeListener!!)
            // This changes only the children's highlight, not selectedTab; the rebuild above
            // selects the tab through selectTab.
            this.setSelectedTabView(viewPager.currentItem)
        } else {
            this.viewPager = null
            this.setPagerAdapter(null, false)
        }
        this.implicitSetup = implicitSetup
    }

    // Clears all tabs, then creates one tab per adapter page and lets the strategy configure each
    // one. Afterwards it selects the pager's current item, which notifies every listener. Since
    // selectedTab was just cleared, any current item within range is selected.
    private fun populateTabs() {
        this.removeAllTabs()
        this.adapter?.let { adapter ->
            val count = adapter.count
            for (i in 0 until count) {
                val tab = this.newTab()
                tabConfigStrategy?.configureTab(tab, i)
                    ?: throw IllegalArgumentException("TabConfigurationStrategy must set by setupWidthViewPager")
                this.addTab(tab, false)
            }

            viewPager?.let { pager ->
                val curItem = pager.currentItem
                if (count > 0 && curItem != getSelectedTabPosition() && curItem < getTabCount()) {
                    this.selectTab(getTabAt(curItem))
                }
            }
        }
    }

    // A tab model; its position is -1 while it is not in a layout, and changing its icon or text
    // refreshes the bound view.
    open class Tab {
        var tag: Any? = null
        var icon: Drawable? = null
            set(value) {
                field = value
                updateView()
            }
        var text: CharSequence? = null
            set(value) {
                field = value
                updateView()
            }
        var position = -1
        var parent: BulgeTabLayout? = null
        var view: TabView? = null

        /**
         * Needs a bound view; the !! throws on an unbound tab.
         */
        open fun getOrCreateBadge(): BadgeDrawable = this.view!!.getOrCreateBadge()

        /**
         * Compares this tab's position with the layout's selected position; throws if the tab has
         * no parent.
         */
        fun isSelected(): Boolean {
            val tabLayout = this.parent ?: throw IllegalArgumentException("Tab not attached to a BulgeTabLayout")
            return tabLayout.getSelectedTabPosition() == position
        }

        open fun removeBadge() {
            this.view!!.detachBadge()
        }

        /**
         * The view is cleared first, so the icon and text setters below call updateView on nothing
         * and leave the pooled view untouched.
         */
        open fun reset() {
            parent = null
            view = null
            tag = null
            icon = null
            text = null
            position = -1
        }

        fun select() {
            val tabLayout = this.parent ?: throw IllegalArgumentException("Tab not attached to a BulgeTabLayout")
            tabLayout.selectTab(this)
        }

        /**
         * The drawable is resolved with the parent's context, and the icon setter refreshes the
         * view; returns this so calls can be chained.
         */
        fun setIconResource(iconResId: Int): Tab {
            val tabLayout = this.parent ?: throw IllegalArgumentException("Tab not attached to a BulgeTabLayout")
            icon = AppCompatResources.getDrawable(tabLayout.context, iconResId)
            return this
        }

        fun setTextResource(textResId: Int): BulgeTabLayout.Tab {
            val tabLayout = this.parent ?: throw IllegalArgumentException("Tab not attached to a BulgeTabLayout")
            text = tabLayout.resources.getText(textResId)
            return this
        }

        open fun updateView() {
            view?.updateView()
        }

        override fun toString(): String {
            return "Tab(tag=$tag, icon=$icon, text=$text, position=$position, parent=$parent, view=$view)"
        }
    }

    interface OnTabSelectedListener<T : Tab> {
        fun onTabReselected(tab: T)
        fun onTabSelected(tab: T)
        fun onTabUnselected(tab: T)
    }

    // Holds the layout weakly so the pager's listener list does not keep it alive; the scroll
    // state is only recorded.
    class TabPageChangeListener(tabLayout: BulgeTabLayout): ViewPager.OnPageChangeListener {
        var scrollState = 0
        val tabLayoutRef = WeakReference(tabLayout)
        fun reset() {
            this.scrollState = 0
        }

        override fun onPageScrollStateChanged(state: Int) {
            this.scrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            Log.i("BulgeTabLayout", "onPageSelected, position = $position")
            val tabLayout = tabLayoutRef.get()
            // Example: with tab 2 selected and 5 tabs, a move to page 3 selects tab 3. A page
            // equal to the current selection, or with no tab, is ignored.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position), true)
            }
        }
    }

    // Any change to the adapter's data rebuilds every tab from scratch.
    inner class PagerDataSetObserver : DataSetObserver() {
        override fun onChanged() {
            this@BulgeTabLayout.populateTabs()
        }

        override fun onInvalidated() {
            this@BulgeTabLayout.populateTabs()
        }
    }

    // Moves the pager to the selected tab's index; reselect and unselect do nothing.
    class ViewPagerTabSelectedListener(private val viewPager: ViewPager): BulgeTabLayout.OnTabSelectedListener<Tab> {
        override fun onTabReselected(tab: Tab) {

        }

        override fun onTabSelected(tab: Tab) {
            this.viewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: Tab) {

        }
    }

    inner class PagerAdapterChangeListener : ViewPager.OnAdapterChangeListener {
        var autoRefresh = false
        /**
         * Acts only for the pager this layout is linked to, and autoRefresh decides whether the
         * new adapter gets the data observer.
         */
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            if (this@BulgeTabLayout.viewPager == viewPager) {
                this@BulgeTabLayout.setPagerAdapter(newAdapter, this.autoRefresh)
            }
        }
    }

    // A vertical stack of an icon over a label, inflated from a layout, that renders one Tab and
    // can carry a badge anchored on the icon.
    class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
        private var tab: Tab? = null
        internal var badge: BadgeDrawable? = null
        var anchorView: View? = null
        val labelView: TextView
        val iconView: ImageView
        private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // 0 is View.VISIBLE; badge bounds follow the anchor only while it is visible.
                if (v.visibility == 0) {
                    this@TabView.updateBadgeBounds(v)
                }
            }
        }

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER or Gravity.BOTTOM
            isClickable = true
            // The inflated layout must contain tabLabel and tabIcon; requireViewById throws
            // otherwise.
            LinearLayout.inflate(context, R.layout.bulge_tab_view, this)
            labelView = ViewCompat.requireViewById(this, R.id.tabLabel)
            iconView = ViewCompat.requireViewById(this, R.id.tabIcon)
        }

        private fun observeAnchor(anchor: View?) {
            anchor?.addOnLayoutChangeListener(this.onLayoutChangeListener)
        }

        fun setTextColor(color: Int) {
            this.labelView.setTextColor(color)
        }

        /**
         * A badge draws outside its anchor, so clipping is set on both this view and its parent.
         */
        fun setClipEnabled(state: Boolean) {
            this.setClipChildren(state)
            this.clipToPadding = state
            val parent = this.parent as ViewGroup?
            if (parent != null) {
                parent.setClipChildren(state)
                parent.clipToPadding = state
            }
        }

        /**
         * Forwards this view's drawable state to a stateful icon drawable and relayouts the icon
         * when setState reports a change.
         */
        override fun drawableStateChanged() {
            super.drawableStateChanged()
            val stateSet = this.drawableState
            var changed = false

            val drawable: Drawable? = iconView.drawable
            if (drawable != null && drawable.isStateful) {
                val state = iconView.drawable.setState(stateSet)
                changed = changed or state
            }

            if (changed) {
                iconView.requestLayout()
            }
        }

        fun hasBadge(): Boolean = this.badge != null

        fun detachBadge() {
            if (this.anchorView != null) {
                this.detachBadgeFromAnchor()
            }
            this.badge = null
        }

        /**
         * Unbinding the tab and clearing the selected state also re-renders the icon and label as
         * empty.
         */
        fun reset() {
            this.setTab(null)
            this.isSelected = false
        }

        /**
         * Reuses the existing badge or creates one, then anchors it to the icon if the tab has
         * one.
         */
        internal fun getOrCreateBadge(): BadgeDrawable {
            val b = this.badge ?: BadgeDrawable.create(this.context)
            b.also { this.badge = it }
            this.updateBadgeAnchor()
            return checkNotNull(this.badge) { "Unable to create badge" }
        }

        /**
         * Does nothing without a badge or an anchor; clipping is turned off before attaching.
         */
        fun attachBadge(anchor: View?) {
            if (!this.hasBadge()) {
                return
            }
            if (anchor != null) {
                this.setClipEnabled(false)
                BadgeUtils.attachBadgeDrawable(this.badge!!, anchor, null)
                this.anchorView = anchor
            }
        }

        fun detachBadgeFromAnchor() {
            if (!this.hasBadge()) {
                return
            }
            this.setClipEnabled(true)
            this.anchorView?.let {
                BadgeUtils.detachBadgeDrawable(this.badge, it)
                this.anchorView = null
            }
        }

        /**
         * With an icon on the tab, the badge moves onto the icon view, or only has its bounds
         * refreshed if it is already anchored there; without an icon nothing changes.
         */
        private fun updateBadgeAnchor() {
            if (!this.hasBadge()) {
                return
            }
            if (this.tab?.icon != null) {
                val anchor = this.anchorView
                val view = this.iconView
                if (anchor != view) {
                    this.detachBadgeFromAnchor()
                    this.attachBadge(this.iconView)
                } else {
                    this.updateBadgeBounds(view)
                }
            }
        }

        private fun updateBadgeBounds(anchor: View) {
            if (this.hasBadge() && anchor == this.anchorView) {
                BadgeUtils.setBadgeDrawableBounds(this.badge!!, anchor, null)
            }
        }

        /**
         * Setting the selected state here runs the setSelected override, which re-renders the icon
         * and label.
         */
        fun updateView() {
            val tab = this.tab
            this.updateBadgeAnchor()
            this.observeAnchor(this.iconView)
            this.isSelected = tab != null && tab.isSelected()
        }

        /**
         * Shows the wrapped icon and the text when they exist and hides each one otherwise; blank
         * text counts as absent.
         */
        fun updateTextAndIcon() {
            Log.i("BulgeTabLayout", "TabView updateTextAndIcon, position = ${this.tab?.position}")

            val baseDrawable = this.tab?.icon
            val drawable = if (baseDrawable != null) DrawableCompat.wrap(baseDrawable) else null
            if (drawable != null) {
                this.iconView.visibility = View.VISIBLE
                this.iconView.setImageDrawable(drawable)
            } else {
                this.iconView.visibility = View.GONE
                this.iconView.setImageDrawable(null)
            }

            var text: CharSequence?
            text = this.tab?.text

            if (!text.isNullOrBlank()) {
                this.labelView.visibility = View.VISIBLE
                this.labelView.text = text
            } else {
                this.labelView.visibility = View.GONE
                this.labelView.text = null
            }
        }

        /**
         * A bound tab is always selected and the click reported as handled. The click sound plays
         * only when the base class did not handle the click.
         */
        override fun performClick(): Boolean {
            var handled = super.performClick()

            this.tab?.let { tab ->
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                }
                tab.select()
                handled = true
            }
            return handled
        }

        /**
         * After rendering, the label is visible only on the selected tab. For example, an
         * unselected tab with text shows only its icon, while a selected tab with blank text shows
         * an empty label.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            this.updateTextAndIcon()
            this.labelView.visibility = if (selected) View.VISIBLE else View.GONE
            this.iconView.isSelected = selected
        }

        /**
         * Binding the tab already bound skips the refresh.
         */
        fun setTab(tab: Tab?) {
            if (tab != this.tab) {
                this.tab = tab
                this.updateView()
            }
        }
    }

    // Called once per page while tabs are rebuilt, to set each tab's text, icon or tag.
    interface TabConfigurationStrategy {
        fun configureTab(tab: BulgeTabLayout.Tab, position: Int)
    }
}
