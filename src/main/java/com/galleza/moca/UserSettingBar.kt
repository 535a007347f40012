/*
 * Builds a settings header bar made of a left image, a title and a right-hand button, inflated
 * into the bar itself through BarUserSettingBinding. The constructor reads the first title, image
 * and button text from the UserSettingBar styled attributes and then sets a background colour.
 * After that, each setter changes one child view through the stored binding.
 */
package com.galleza.moca

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.autotrack.context.GlobalContext
import com.galleza.moca.databinding.BarUserSettingBinding

class UserSettingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, before the attribute setters below run, because every setter reads
     * it.
     */
    private val binding: BarUserSettingBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Reflection first tries the three-argument inflate that attaches to this view. It falls
        // back to the two-argument inflate only when that lookup fails with
        // NoSuchMethodException.
        binding = try {
            BarUserSettingBinding::class.java.getMethod("inflate",
                LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE).invoke(null, inflater, this, true) as BarUserSettingBinding
        } catch (e: NoSuchMethodException) {
            val inflate = BarUserSettingBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, this)
            inflate as BarUserSettingBinding
        }

        // attribute indices: 0 left image, 1 right text, 2 title
        context.obtainStyledAttributes(attrs, R.styleable.UserSettingBar, defStyleAttr, 0).apply {
            // A missing title becomes an empty string, and a missing left image becomes resource
            // id 0.
            setTitle(getString(2) ?: "")
            setLeftRes(getResourceId(0, 0))
            // This runs even when the attribute is absent, and setRightText always makes the
            // button visible, so the button is shown after construction whatever the attribute
            // holds.
            setRightText(getString(1))
        }.recycle()
        // Applied last, so this colour replaces any background that the layout attributes gave the
        // bar.
        setBackgroundColor(GlobalContext.getResources().getColor(R.color.common_bg))
    }

    fun setLeftClick(clickevnet: (View) -> Unit) {
        binding.avatarView.setOnClickListener(clickevnet)
    }

    fun setLeftRes(@DrawableRes leftRes: Int) {
        binding.avatarView.setImageResource(leftRes)
    }

    fun setRightClick(clickevnet: (View) -> Unit){
        binding.barRightBtn.setOnClickListener(clickevnet)
    }

    /**
     * color is a colour resource id that ContextCompat resolves against this view's context, not a
     * ready colour value.
     */
    fun setRightColor(color: Int){
        binding.barRightBtn.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightEnable(enable: Boolean){
        binding.barRightBtn.isEnabled = enable
    }

    fun setRightText(text: CharSequence?){
        binding.barRightBtn.let {
            it.visibility = ViewGroup.VISIBLE
            it.text = text
        }
    }

    fun setTitle(text: String?) {
        binding.barTitle.text = text
    }

    fun setTitleColor(color: Int) {
        binding.barTitle.setTextColor(ContextCompat.getColor(context, color))
    }
}
