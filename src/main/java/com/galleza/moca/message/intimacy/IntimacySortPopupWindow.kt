/*
 * Shows a two-option sort popup and reports a newly picked type through the constructor callback,
 * then dismisses itself. Callers pass the current model to updateSortState, which marks the
 * selected option, and then call showAtAnchor. The stored model is the only state that the click
 * handlers share with updateSortState.
 */
package com.galleza.moca.message.intimacy

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.galleza.moca.R
import com.galleza.moca.databinding.LayoutPopupwindowIntimacySortBinding
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.onClick

class IntimacySortPopupWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    callBack: ((type: Int) -> Unit)? = null
) : PopupWindow(context, attrs, defStyleAttr) {

    private val binding: LayoutPopupwindowIntimacySortBinding =
        LayoutPopupwindowIntimacySortBinding.inflate(LayoutInflater.from(context))

    /**
     * Null until updateSortState runs. The click handlers read it to decide whether a pick is a
     * change.
     */
    private var sortModel: IntimacySortModel? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = 0
        contentView = binding.root
        val activity = context as? Activity
        val attribute = activity?.window?.attributes
        // Reads the host window's attributes, sets alpha and writes them back to dim the activity.
        // This is skipped when the context is not an Activity.
        attribute?.alpha = 0.9f
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.attributes = attribute
        isOutsideTouchable = true
        isFocusable = true
        // sort type 0 sorts by time, 1 by value; the callback only fires when the type changes
        binding.sortTime.onClick {
            // A null model counts as a change, so the callback fires for either button.
            if (sortModel == null || sortModel?.sortType != 0) {
                callBack?.invoke(0)
            }
            dismiss()
        }
        binding.sortValue.onClick {
            if (sortModel == null || sortModel?.sortType != 1) {
                callBack?.invoke(1)
            }
            dismiss()
        }

        val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
        // Gender 0 gets one label. Any other gender, or no current user, gets the other.
        binding.sortValue.text = if (user?.gender == 0) {
            context.getString(R.string.recently_not_intimate)
        } else {
            context.getString(R.string.recently_not_talk)
        }
    }

    /**
     * Returns this so the call can chain into showAtAnchor. A null model leaves both options
     * unselected.
     */
    fun updateSortState(sortModel: IntimacySortModel?): IntimacySortPopupWindow {
        this.sortModel = sortModel
        binding.sortTime.isSelected = sortModel?.sortType == 0
        binding.sortValue.isSelected = sortModel?.sortType == 1
        return this
    }

    fun showAtAnchor(anchor: View) {
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        // With dpToPx(100)=300 and dpToPx(20)=60, an anchor at (400, 200) places the popup at
        // (100, 260).
        showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] - dpToPx(100), loc[1] + dpToPx(20))
    }

}
