/*
 * Footer view that inflates the default loading layout into itself and implements LoadMoreStatus.
 * Each write to loadMoreStatus refreshes the label and the progress bar. The adapter writes 0 and
 * 1; values 2 and 3 must come from other callers.
 */
package com.quavatro.ingkee.base.ui.recycleview.base

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ui.recycler.holder.LoadMoreStatus
import com.quavatro.ingkee.base.ui.R

/**
 * <pre>
 *     desc  : 默认实现的 LoadMoreView
 * </pre>
 */
class DefaultLoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadMoreStatus {

    /**
     * The initial 0 skips the setter, so the layout shows its inflated defaults until the first
     * write. Every write redraws, even when the value is unchanged.
     */
    override var loadMoreStatus: Int = 0
        set(value) {
            field = value
            updateView()
        }
    /**
     * Read only when the view redraws, so set it before changing the status; null or empty falls
     * back to the built-in string.
     */
    var loadingText: String? = null
    var noMoreText: String? = null

    init {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View.inflate(context, R.layout.default_loading_more, this)
    }

    private fun updateView() {
        // Both ids must exist in default_loading_more, or this throws.
        val tvLoadMore = findViewById<TextView>(R.id.tvLoadMore)!!
        val loadMoreProcess = findViewById<ProgressBar>(R.id.loadMoreProcess)!!
        // 0 空闲，1 加载中，2 网络错误，3 没有更多
        when (loadMoreStatus) {
            0 -> {
                tvLoadMore.text = ""
                loadMoreProcess.visibility = View.GONE
            }
            1 -> {
                tvLoadMore.text = if (TextUtils.isEmpty(loadingText)) context.getString(R.string.default_load_loading) else loadingText
                loadMoreProcess.visibility = View.VISIBLE
            }
            2 -> {
                tvLoadMore.text = context.getString(R.string.global_net_err)
                loadMoreProcess.visibility = View.GONE
            }
            3 -> {
                tvLoadMore.text = if (TextUtils.isEmpty(noMoreText)) context.getString(R.string.default_load_no_more) else noMoreText
                loadMoreProcess.visibility = View.GONE
            }
        }
    }

    fun getView(): View {
        return this
    }
}
