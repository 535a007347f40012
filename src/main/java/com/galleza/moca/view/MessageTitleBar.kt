/*
 * Title bar whose title, left icon and right text are set from XML attributes during inflation and
 * can be changed later through setters, which also attach click handlers to the left icon and the
 * right text.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galleza.moca.R
import com.galleza.moca.databinding.BarMessageListBinding

class MessageTitleBar@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: BarMessageListBinding

    init {
        // The two-argument inflate attaches the bar layout directly to this view.
        binding = BarMessageListBinding.inflate(LayoutInflater.from(context), this)

        // Missing attributes fall back to an empty title, resource 0 and empty right text;
        // setRightText runs either way, so the right text view is always made visible.
        context?.obtainStyledAttributes(attrs, R.styleable.MessageTitleBar, defStyleAttr, 0)?.let {
            val title = it.getString(R.styleable.MessageTitleBar_mls_title) ?: ""
            setTitle(title)

            val leftRes = it.getResourceId(R.styleable.MessageTitleBar_leftRes, 0)
            setLeftRes(leftRes)

            val rightText = it.getString(R.styleable.MessageTitleBar_rightText) ?: ""
            setRightText(rightText)

            // The typed array is returned only after all three reads are done.
            it.recycle()
        }
    }

    fun setTitle(s: String) {
        binding.barTitle.text = s
    }

    fun setLeftRes(leftRes: Int) {
        binding.iconView.setImageResource(leftRes)
    }

    fun setRightText(rightText: CharSequence?) {
        binding.titleView.apply {
            visibility = View.VISIBLE
            text = rightText
        }
    }

    fun setLeftClick(clickEvent: ((View) -> Unit)) {
        binding.iconView.setOnClickListener(clickEvent)
    }

    fun setRightClick(clickEvent: ((View) -> Unit)) {
        binding.titleView.setOnClickListener(clickEvent)
    }
}
