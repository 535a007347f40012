/*
 * Shows a list in a wheel picker inside a full-width bottom dialog and reports the item the wheel
 * rests on when confirm is tapped. Launcher.show fills the items, starting index and callback
 * before showing, and onViewCreated hands them to the wheel. The class is generic, but the
 * launcher only builds a String picker.
 */
package com.galleza.moca.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autotrack.ViewBindingProperty
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogWheelPickerBinding
import com.galleza.moca.util.onClick
import com.galleza.moca.util.safeShow

class WheelPickerDialog<T> : BaseDialogFragment() {
    /**
     * Defaults to an empty list and index 0 until the launcher replaces them.
     */
    private var items: List<T> = arrayListOf()
    private var selectedIndex = 0
    var confirmCallback: ((T)->Unit)? = null

    private val binding: DialogWheelPickerBinding by ViewBindingProperty(DialogWheelPickerBinding::class.java)

    companion object Launcher {
        fun show(ctx: Context, list: List<String>, selectedIndex: Int, confirmCB: ((String)->Unit)) {
            WheelPickerDialog<String>().apply {
                items = list
                this.selectedIndex = selectedIndex
                confirmCallback = confirmCB
            }.safeShow(ctx)
        }
    }

    override fun getWindowWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.BOTTOM

    override fun getThemeResId(): Int {
        return R.style.InKeTheme_Jumpy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.wheelPickerConfirm.onClick {
            // With an empty list, confirm does nothing and the dialog stays open. Otherwise the
            // wheel's current position picks the item, the callback runs, then the dialog
            // dismisses.
            if (items.isNotEmpty()) {
                confirmCallback?.invoke(items[binding.wheelPicker.currentPosition])
                dismiss()
            }
        }
        binding.wheelPicker.setDataList(items)
        // The position is set after the data list so it indexes the items just loaded.
        binding.wheelPicker.setCurrentPosition(selectedIndex, false)
    }
}
