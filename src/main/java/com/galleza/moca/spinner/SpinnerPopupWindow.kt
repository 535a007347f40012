/*
 * Shows the recorder list in a popup with wrapped height, no animation and a fully transparent
 * background. The constructor inflates the layout and gives its RecyclerView a vertical
 * LinearLayoutManager and a SpinnerAdapter. It then routes the adapter's item clicks to the
 * OnSpinnerSelectListener and dismisses itself after each one. Callers push data with
 * setRecorderList, which passes the list straight to the adapter, so the adapter's rule of
 * ignoring null or empty lists applies here too.
 */
package com.galleza.moca.spinner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R
import com.galleza.moca.net.UploadLoadRecorderService

class SpinnerPopupWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null

    private var adapter: SpinnerAdapter? = null

    private var listener: OnSpinnerSelectListener? = null

    interface OnSpinnerSelectListener {
        fun onItemSelected(
            bean: UploadLoadRecorderService.RecorderListBean,
            position: Int
        )
    }

    init {

        height = WRAP_CONTENT

        animationStyle = 0

        val view = View.inflate(context, R.layout.layout_spinner_voice_list, null)
        contentView = view

        recyclerView = view.findViewById(R.id.rv_list)

        setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))

        // The popup is neither focusable nor outside-touchable, so it takes no key focus and a
        // touch outside does not close it. It closes on a selection or an explicit dismiss call.
        isOutsideTouchable = false
        isFocusable = false

        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        val listAdapter = SpinnerAdapter()
        adapter = listAdapter
        recyclerView?.adapter = listAdapter
        recyclerView?.isNestedScrollingEnabled = false


        adapter?.setOnItemClickListener(object : SpinnerAdapter.OnItemClickListener {
            override fun onItemClick(
                bean: UploadLoadRecorderService.RecorderListBean,
                position: Int
            ) {
                // The selection is reported before dismiss. The listener is read at click time, so
                // one set after construction is used, and with none set the popup still closes.
                listener?.onItemSelected(bean, position)
                dismiss()

            }
        })

    }

    fun setRecorderList(list: ArrayList<UploadLoadRecorderService.RecorderListBean>?) {
        adapter?.setRecorderList(list)
    }

    fun setOnSpinnerSelectListener(listener: OnSpinnerSelectListener?) {
        this.listener = listener
    }


}
