/*
 * Tab view for a LinearLayout strip that inflates its layout into itself, shows a label whose
 * color follows the selected state, and exposes a red badge that callers show or hide with a
 * count. The badge starts hidden. Each selection change reaches drawableStateChanged, which
 * recolors the label.
 */
package com.galleza.moca.online.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleza.moca.R
import com.galleza.moca.databinding.ItemRecentlyTabBinding
import com.galleza.moca.util.dpToPx

class RecentlyLoginTabItem @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  // Inflated reflectively; falls back to the two-argument factory when the three-argument inflate is absent.
  private val binding: ItemRecentlyTabBinding = run {
    val inflater = LayoutInflater.from(getContext())
    // Parent is this and attach is true, so the inflated views become direct children of this
    // ConstraintLayout.
    try {
      ItemRecentlyTabBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, this, true) as ItemRecentlyTabBinding
    } catch (e: NoSuchMethodException) {
      ItemRecentlyTabBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
        .invoke(null, inflater, this) as ItemRecentlyTabBinding
    }
  }
  private val timelineTabText: TextView
  val redPoint: TextView

  init {
    // The params are typed for a LinearLayout parent: full size on both axes, with a 13 dp end
    // margin and a 5 dp bottom margin.
    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
      setMarginEnd(dpToPx(13))
      bottomMargin = dpToPx(5)
    }
    timelineTabText = binding.timelineTabText
    redPoint = binding.timelineTabRedPoint
    // INVISIBLE rather than GONE keeps the badge's space reserved, so showing it later does not
    // shift the label.
    redPoint.visibility = View.INVISIBLE
  }

  /**
   * Only isShow affects visibility, and the number is written either way; updateRedPoint(false, 3)
   * leaves "3" on a hidden badge.
   */
  fun updateRedPoint(isShow: Boolean, num: Int) {
    redPoint.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    redPoint.text = num.toString()
  }

  /**
   * Runs on every drawable state change, including isSelected toggles. It picks color_color9013fe
   * when selected and color_colorffffff otherwise, then resets the size to 18 sp.
   */
  override fun drawableStateChanged() {
    super.drawableStateChanged()
    timelineTabText.apply {
      if (this@RecentlyLoginTabItem.isSelected) {
        setTextColor(this@RecentlyLoginTabItem.resources.getColor(R.color.color_color9013fe))
      } else {
        setTextColor(this@RecentlyLoginTabItem.resources.getColor(R.color.color_colorffffff))
      }
      textSize = 18f
    }
  }

  fun setText(text: String) {
    timelineTabText.text = text
  }
}
