/*
 * Title bar that inflates bar_message_list into this ConstraintLayout and exposes setters over the
 * binding: imageView30 is the left icon, textView25 the title and textView24 the right text. The
 * init block applies the title, left icon and right text from XML attributes, then sets the
 * background from the title_bar color.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.autotrack.context.GlobalContext
import app.ui.ActionClickListener
import com.galleza.moca.R
import com.galleza.moca.databinding.BarMessageListBinding

class TimelineTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: BarMessageListBinding

    init {
        binding = BarMessageListBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.bar_message_list, this))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimelineTitleBar,defStyleAttr,0)
        typedArray?.let{
            setTitle(typedArray.getString(R.styleable.TimelineTitleBar_tlt_title) ?: "")
            // A missing attribute yields resource id 0, which leaves the left ImageView with no
            // drawable.
            setLeftRes(typedArray.getResourceId(R.styleable.TimelineTitleBar_leftRes,0))

            // This runs even when the attribute is absent, and setRightText makes the view
            // visible, so the right text view is visible after init whatever the XML says.
            setRightText(typedArray.getString(R.styleable.TimelineTitleBar_right_text) ?: "")

            typedArray.recycle()
        }

        // The color is resolved through GlobalContext rather than this view's own context.
        setBackgroundColor(GlobalContext.get().getColor(R.color.title_bar))
    }

    fun setLeftRes(res: Int){
        binding.imageView30.setImageResource(res)
    }

    fun setLeftClick(clickEvent:(View)->Unit){
        // The callback runs only when the listener receives a non-null view.
        binding.imageView30.setOnClickListener(ActionClickListener { v -> v?.let(clickEvent) })
    }

    fun setRightClick(clickEvent:(View)->Unit){
        binding.textView24.setOnClickListener(ActionClickListener { v -> v?.let(clickEvent) })
    }

    fun setTitle(s: String) {
        binding.textView25.text = s
    }

    fun setRightText(text: CharSequence?){
        binding.textView24.run {
            isVisible = true
            this.text = text
        }
    }

    fun setRightView(block:(TextView) -> Unit) {
        // Lets callers style or change the right TextView directly, beyond the text and click
        // setters.
        binding.textView24.run(block)
    }
}
