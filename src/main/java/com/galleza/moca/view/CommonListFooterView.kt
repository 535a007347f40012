/*
 * RelativeLayout that inflates the common list footer layout into itself and lets callers set the
 * footer's text.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.galleza.moca.databinding.FooterCommonListBinding

class CommonListFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: FooterCommonListBinding = LayoutInflater.from(getContext()).let { inflater ->
        // 优先使用三参数的 inflate，不存在时退回两参数的版本
        try {
            // The generated inflate methods are static, so invoke takes a null receiver; either
            // overload attaches the layout to this view, and any failure other than a missing
            // method is thrown on.
            FooterCommonListBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as FooterCommonListBinding
        } catch (e: NoSuchMethodException) {
            FooterCommonListBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as FooterCommonListBinding
        }
    }
    private val footerText: TextView

    init {
        footerText = binding.footerCommonListText
    }

    /**
     * A null text shows nothing, because TextView treats null as empty.
     */
    fun setText(text: String?) {
        footerText.text = text
    }
}
