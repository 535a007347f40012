/*
 * Bottom-anchored, full-width dialog that lets the user pick a birth date on a wheel picker and
 * hands the chosen year, month and day to a listener. newInstance builds it, storing an optional
 * calendar in the arguments and the listener and dismiss action on the instance. When the view is
 * created, the calendar caps the picker's latest date and moves the year wheel, and the three
 * selected fields are seeded from the wheels and then kept current by the picker's listener. The
 * confirm button reads those fields, reports them and dismisses, after which onDismiss runs the
 * dismiss action.
 */
package com.galleza.moca.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.autotrack.ViewBindingProperty
import app.core.common.ArgumentProperty
import app.ui.click.ClickGuard
import app.jobs.view.binding.bindToView
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.DialogSelectBirthBinding
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker.OnDateSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar

class BirthSelectDialog : BaseDialogFragment() {

    val childBinding: DialogSelectBirthBinding by ViewBindingProperty(DialogSelectBirthBinding::class.java)
    private lateinit var activity: BaseActivity
    /**
     * Read from the CALENDAR argument; null when newInstance got no calendar, which leaves the
     * picker's max date and year wheel as they are.
     */
    private val calendar by ArgumentProperty<Calendar?>(CALENDAR, null)
    private var callback: OnDateSelectedListener? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback2(dismiss: (() -> Unit)?) {
        this.dismissCallback = dismiss
    }

    /**
     * Zero until onViewCreated seeds them from the picker; if all three are still zero when the
     * button is pressed, nothing is delivered and the dialog stays open.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = childBinding.root
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the fragment finishes its own dismiss handling before the dismiss
        // action fires.
        super.onDismiss(dialog)
        val listener = this@BirthSelectDialog.dismissCallback
        listener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = childBinding
        calendar?.run {
            val timeInMillis = this.timeInMillis
            binding.datePicker.setMaxDate(timeInMillis)
            // 年份滚轮向前移动 (当前选中年份 - 1980) 个位置
            binding.datePicker.run {
                val count = yearPicker.dataList.size
                val yearPosition = this.yearPicker.selectedYear - 1980
                val curPosition = yearPicker.currentPosition
                // For example, a selected year of 2000 and a current position of 50 give
                // yearPosition 20 and a new position of 30; the move is applied only when the
                // result is below the list size.
                val position = curPosition - yearPosition
                if (position < count) {
                    yearPicker.currentPosition = position
                }
            }
        }
        selectedYear = binding.datePicker.year
        selectedMonth = binding.datePicker.month
        selectedDay = binding.datePicker.day
        binding.datePicker.setOnDateSelectedListener { year, month, day ->
            this@BirthSelectDialog.selectedYear = year
            this@BirthSelectDialog.selectedMonth = month
            this@BirthSelectDialog.selectedDay = day
        }
        binding.chooseBirth.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                // The fields start from the date the wheels show, so confirming without scrolling
                // delivers that date.
                if (selectedYear > 0 || selectedMonth > 0 || selectedDay > 0) {
                    // A dialog recreated by the system has no callback; the host activity takes
                    // the date when it is a listener.
                    (callback ?: requireActivity() as? OnDateSelectedListener)?.onDateSelected(selectedYear, selectedMonth, selectedDay)
                    dismiss()
                }
            }
            bindToView(job, view)
        }
    }

    override fun getThemeResId() = R.style.CommonDialog_BottomSheet

    override fun getGravity() = Gravity.BOTTOM

    companion object {
        private const val CALENDAR = "CALENDAR"
        /**
         * dismiss defaults to an empty lambda, so a dialog built here always has a dismiss action
         * for onDismiss to run.
         */
        fun newInstance(
            activity: BaseActivity,
            calendar: Calendar?,
            callback: OnDateSelectedListener,
            dismiss: (() -> Unit) = {}
        ): BirthSelectDialog {
            val dialog = BirthSelectDialog()
            // The calendar is kept in the arguments; the other fields live only on this instance,
            // so a dialog recreated by the system comes back without activity or callbacks.
            dialog.activity = activity
            dialog.arguments = bundleOf(CALENDAR to calendar)
            dialog.callback = callback
            dialog.setDismissCallback2(dismiss)
            return dialog
        }
    }
}
