/*
 * Shows a full-screen overlay that walks the user through a list of guide pages. show() attaches
 * the overlay to a host view and posts showPage(0), so the first page is laid out only once the
 * overlay has a size. showPage() rebuilds the tip views for one page, placing each beside its
 * highlight. onDraw() fills the overlay with a dim colour and erases each highlight's shape from
 * it. Both read index, the current page. Each tap moves index forward, and a tap on the last page
 * calls dismiss().
 */
package base.framework.ui.guide

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galleza.guideview.model.HighLight
import lib.app.guide.page.GuidePage
import lib.app.guide.page.RelativeGuide

/**
 * The overlay of a guide: dims the screen but for the current page's highlights, shows their tips
 * beside them, and moves to the next page on a tap; after the last one it is removed.
 */
class GuideLayout(private val activity: Activity, private val pages: List<GuidePage>) : FrameLayout(activity) {

    fun interface OnGuideLayoutDismissListener {
        fun onGuideLayoutDismissed(layout: GuideLayout)
    }

    /**
     * Zero-based position in pages. It is set only by showPage(), and both onDraw() and the tap
     * handler read it.
     */
    private var index = 0
    private var dismissListener: OnGuideLayoutDismissListener? = null
    /**
     * CLEAR sets the pixels it covers to fully transparent, so each shape drawn with this paint
     * becomes a hole in the dim fill.
     */
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        // A ViewGroup skips onDraw by default, and without this call the dim layer and its holes
        // would never be drawn.
        setWillNotDraw(false)
        // Gives the view its own offscreen buffer, so CLEAR makes transparent holes in the dim
        // fill instead of erasing what lies beneath the overlay.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // With three pages, taps move index from 0 to 1 and from 1 to 2. At index 2 the check 3 <
        // 3 fails, so the next tap dismisses the overlay.
        setOnClickListener { if (index + 1 < pages.size) showPage(index + 1) else dismiss() }
    }

    fun setOnGuideLayoutDismissListener(listener: OnGuideLayoutDismissListener?) {
        dismissListener = listener
    }

    /** Adds the overlay over [anchor] when it is a view group, else over the activity's content. */
    fun show(anchor: View?) {
        // Falls back to the activity's content frame. If neither host exists, the method returns
        // and the overlay is never added.
        val host: ViewGroup = anchor as? ViewGroup ?: activity.findViewById(android.R.id.content) ?: return
        host.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Deferred until after layout, because showPage() uses width, height and each highlight's
        // rect in this view, which are only known once the overlay is measured.
        post { showPage(0) }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        // Runs after the overlay is detached, and it runs on every call, even when the overlay had
        // no parent.
        dismissListener?.onGuideLayoutDismissed(this)
    }

    private fun showPage(page: Int) {
        index = page
        // Clears the previous page's tips, so only the current page's tips are shown.
        removeAllViews()
        for ((highLight, guide) in pages[page].highLights) {
            // A highlight with no guide gets no tip, but onDraw() still cuts its hole.
            guide ?: continue
            // Inflated against this view with attachToRoot false, so the layout's own params are
            // built but the view is added only below, with lp.
            val tips = LayoutInflater.from(context).inflate(guide.layoutResId, this, false)
            val rect = highLight.rectIn(this)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            when (guide.gravity) {
                // The tip sits above the highlight, anchored to the bottom edge. For example, with
                // height 2000, rect.top 800 and padding 20, bottomMargin is 1220, which puts the
                // tip's bottom 20 px above the highlight.
                Gravity.TOP -> { lp.gravity = Gravity.BOTTOM; lp.bottomMargin = (height - rect.top).toInt() + guide.padding; lp.leftMargin = rect.left.toInt() }
                // The tip sits left of the highlight, anchored to the end edge. rightMargin is the
                // distance from the highlight's left side to the right edge, plus padding.
                Gravity.LEFT -> { lp.gravity = Gravity.END; lp.rightMargin = (width - rect.left).toInt() + guide.padding; lp.topMargin = rect.top.toInt() }
                // The tip starts padding pixels right of the highlight, top-aligned with it.
                Gravity.RIGHT -> { lp.leftMargin = rect.right.toInt() + guide.padding; lp.topMargin = rect.top.toInt() }
                else -> { lp.topMargin = rect.bottom.toInt() + guide.padding; lp.leftMargin = rect.left.toInt() }
            }
            // The guide may offset the tip from the position above. Its x and y are added to the
            // left and top margins.
            val shift = RelativeGuide.LayoutParams().also { guide.adjustLayoutParams(it, this, tips) }
            lp.leftMargin += shift.x
            lp.topMargin += shift.y
            addView(tips, lp)
            // Called after addView, so the inflated tip already has this overlay as its parent.
            guide.onLayoutInflated(tips, this)
        }
        // Redraws the dim layer so its holes match the new page's highlights.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(DIM)
        // An empty page list leaves the whole overlay dimmed with no holes.
        if (index >= pages.size) return
        for ((highLight, _) in pages[index].highLights) {
            val r = highLight.rectIn(this)
            when (highLight.shape) {
                // The radius is half the larger side, so the circle covers the whole rect. A 200
                // by 100 rect gives a radius of 100.
                HighLight.Shape.CIRCLE -> canvas.drawCircle(r.centerX(), r.centerY(), maxOf(r.width(), r.height()) / 2, clear)
                HighLight.Shape.OVAL -> canvas.drawOval(r, clear)
                HighLight.Shape.RECTANGLE -> canvas.drawRect(r, clear)
                // The highlight's padding doubles as the corner radius.
                HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(r, highLight.padding, highLight.padding, clear)
            }
        }
    }

    private companion object {
        /**
         * Black at alpha 0xB0, which is 176 of 255, so about 69 percent opaque.
         */
        val DIM = Color.argb(0xB0, 0, 0, 0)
    }
}
