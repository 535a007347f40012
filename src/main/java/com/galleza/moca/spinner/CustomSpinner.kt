/*
 * A clickable field that opens a popup list of RecorderListBean items above itself and shows the
 * chosen item's title. setItems fills the list and can preselect an entry. A click passes a
 * double-click guard and an auth check, then calls toggle, which builds the popup on first use and
 * shows or dismisses it. The popup's selection callback updates the text, selectedItem and the
 * outside listener, and its dismiss listener restores the collapsed look and clears expanded.
 */
package com.galleza.moca.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.auth.AuthChecker
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.CustomSpinnerViewBinding
import com.galleza.moca.net.UploadLoadRecorderService.RecorderListBean
import com.galleza.moca.util.dpToPx
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CustomSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: CustomSpinnerViewBinding
    /**
     * Set true in toggle when the popup is shown and reset only by the popup's dismiss listener.
     */
    private var expanded = false
    private var popupWindow: SpinnerPopupWindow? = null
    private var items = ArrayList<RecorderListBean>()
    private var listener: OnItemSelectedListener? = null
    private var selectedItem: RecorderListBean? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Tries the three-argument inflate(inflater, parent, attachToParent) first and falls back
        // to the two-argument form when the binding class lacks it, passing this layout as parent
        // in both cases.
        binding = try {
            CustomSpinnerViewBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!)
                .invoke(null, inflater, this, true) as CustomSpinnerViewBinding
        } catch (e: NoSuchMethodException) {
            CustomSpinnerViewBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as CustomSpinnerViewBinding
        }
        binding.root.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener

            // toggle runs on the main thread only if AuthChecker.checkAuth invokes its block, and
            // the job is tied to the view through viewLifecycleJob.
            GlobalScope.launch(Dispatchers.Main) {
                AuthChecker.checkAuth {
                    toggle()
                }
            }.viewLifecycleJob(view)
        }
    }

    /**
     * The selection is cleared first. A selected index outside 0 until size, including the default
     * -1, leaves no selection and does not change the shown text or bgView. items receives the
     * list's contents, so later changes to l do not reach the spinner.
     */
    fun setItems(l: ArrayList<RecorderListBean>?, selected: Int = -1) {
        selectedItem = null
        items.clear()
        items.addAll(l ?: ArrayList())
        if (l != null && selected >= 0 && selected < l.size) {
            selectedItem = l[selected]
            binding.tvSelect.text = selectedItem?.title
            binding.bgView.visibility = View.VISIBLE
        }
    }

    fun toggle() {
        if (popupWindow == null) {
            popupWindow = SpinnerPopupWindow(context)
            popupWindow?.run {
                // The width is copied once, when the popup is first created, so later size changes
                // of the spinner do not reach it.
                width = this@CustomSpinner.width
                setOnSpinnerSelectListener(object : SpinnerPopupWindow.OnSpinnerSelectListener {
                    override fun onItemSelected(item: RecorderListBean, position: Int) {
                        binding.tvSelect.text = item?.title
                        selectedItem = item
                        listener?.onItemSelected(selectedItem, position)
                        binding.bgView.isVisible = true
                    }
                })
                setOnDismissListener {
                    binding.innerLayout.setBackgroundResource(R.drawable.bg_spinner_bottom)
                    binding.ivArrow.rotation = 90F
                    expanded = false
                }
            }
        }
        if (!expanded) {
            expanded = true
            popupWindow?.setRecorderList(items)
            val location = IntArray(2)
            binding.innerLayout.getLocationOnScreen(location)
            // The height is 50dp per item plus 2dp; for example, 3 items give 152dp. showY
            // subtracts it from the field's top so the popup sits directly above the field, and an
            // empty list gives a 2dp popup.
            val height = items.size * dpToPx(50) + dpToPx(2)
            popupWindow?.height = height
            val showY = location[1] - (popupWindow?.height ?: 0)
            popupWindow?.showAtLocation(binding.innerLayout, Gravity.NO_GRAVITY, location[0], showY)
            binding.innerLayout.setBackgroundResource(R.drawable.bg_spinner_wrapper)
            binding.ivArrow.rotation = 0F
        } else {
            // Dismissing fires the dismiss listener, which resets expanded and the arrow, so the
            // next call opens the popup again.
            popupWindow?.dismiss()
        }
    }

    fun setCommonText(textStr: String?) {
        binding.tvSelect.text = textStr ?: ""
    }

    fun getResult(): RecorderListBean? {
        return selectedItem
    }

    fun setCustomSpinnerListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    interface OnItemSelectedListener {
        /**
         * position is the index reported by SpinnerPopupWindow. item is nullable here, though the
         * popup callback passes the item it just stored.
         */
        fun onItemSelected(item: RecorderListBean?, position: Int)
    }
}
