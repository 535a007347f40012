/*
 * A ProgressBar that starts partly filled. The framework sees max, progress and secondary progress
 * shifted up by progressOffset, while the overridden getters and setters work in the caller's
 * unshifted values. init applies a default offset of 5 percent of the max read at construction.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 修改起始点的 ProgressBar
 */
class CustomProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private val startOffsetPercent = 5

    private var progressOffset = 0
    private var realMax = 0

    init {
        resetProgress()
    }

    /**
     * setStartOffset(100) -> 设置进度条的原始位置为 100
     * setStartOffset( 20) -> 设置进度条的原始位置为  20
     */
    private fun setStartOffset(startOffset: Int) {
        val offset = if (startOffset < 0) {
            0
        } else if (startOffset >= super.getMax()) {
            super.getMax()
        } else {
            startOffset
        }
        if (progressOffset != offset) {
            // Max is raised before progress because ProgressBar clamps progress to its max, which
            // would otherwise cut off the shifted value.
            val delta = offset - progressOffset
            super.setMax(super.getMax() + delta)
            super.setProgress(super.getProgress() + delta)
            super.setSecondaryProgress(super.getSecondaryProgress() + delta)
            this.progressOffset = offset
        }
    }

    /**
     * 取消使用 setXXX 设置的各种值
     */
    fun resetProgress() {
        realMax = super.getMax()
        val max = realMax
        // These are read before progressOffset is zeroed, so they are caller-visible values,
        // reapplied below with the new offset.
        val progress = getProgress()
        val secondaryProgress = getSecondaryProgress()
        progressOffset = 0
        setPercentRange(startOffsetPercent, max)
        super.setProgress(progress + progressOffset)
        super.setSecondaryProgress(secondaryProgress + progressOffset)
    }

    /**
     * setRange(100,  20) -> start at 100, end at 120
     * setRange( 20, 100) -> start at  20, end at 120
     *
     * @param startOffset 进度条显示的起始位置
     * @param max 进度条的值的总长度，而不是显示在屏幕上的值的长度
     */
    fun setRange(startOffset: Int, max: Int) {
        realMax = max
        // This first setMax lets setStartOffset's clamp accept the whole offset. setStartOffset
        // adds its delta to the max again, and the final setMax restores max plus startOffset. For
        // example, setRange(5, 100) ends with a framework max of 105.
        super.setMax(max + startOffset)
        setStartOffset(startOffset)
        super.setMax(max + startOffset)
    }

    /**
     * setPercentRange(5, 80) -> start at 4, end at 84
     * setPercentRange(5, 2000) -> start at 100, end at 2100
     *
     * @param startOffsetInPercent 设置进度条显示的起始位置占总长度的百分比，实际的长度是 max + startOffset
     * @param max 进度条的值的总长度，而不是显示在屏幕上的值的长度
     */
    fun setPercentRange(startOffsetInPercent: Int, max: Int) {
        realMax = max
        // The offset uses integer division, so a max of 10 at 5 percent gives an offset of 0.
        setRange(max * startOffsetInPercent / 100, max)
    }

    override fun getMax() = realMax

    override fun getProgress() = if (isIndeterminate) 0 else super.getProgress() - progressOffset
    override fun getSecondaryProgress() = if (isIndeterminate) 0 else super.getSecondaryProgress() - progressOffset

    /**
     * With offset 5 and max 100, setProgress(0) draws 5 of 105, and getProgress() still returns 0.
     */
    override fun setProgress(progress: Int) = super.setProgress(progress + progressOffset)
    override fun setSecondaryProgress(secondaryProgress: Int) = super.setSecondaryProgress(secondaryProgress + progressOffset)
}
