/*
 * Shows a warning strip with a content text, an action button and a close icon, inflating its
 * binding layout directly into itself. Unless ClickGuard drops the tap, the action button calls
 * the current ActionListener and the close icon hides the whole view, each inside a main-thread
 * job bound to the tapped view. The setters restyle or fill the inflated views.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.click.ClickGuard
import lib.core.app.coroutine.JobViewBinder
import com.galleza.moca.databinding.ViewWaringBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WaringTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWaringBinding

    init {
        val layoutInflater = LayoutInflater.from(getContext())
        // The three-argument inflate attaches the layout to this view; when the binding class
        // lacks it, the two-argument form, which view binding generates for a layout rooted in a
        // merge tag, is used instead.
        binding = try {
            //尝试 反射加载inflate
            val viewBindingClass = ViewWaringBinding::class.java
            val inflateMethod = viewBindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            inflateMethod.invoke(null, layoutInflater, this, true) as ViewWaringBinding
        } catch (e: NoSuchMethodException) {
            val viewBindingClass = ViewWaringBinding::class.java
            val inflateMethod = viewBindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java
            )
            inflateMethod.invoke(null, layoutInflater, this) as ViewWaringBinding
        }

        binding.tvToReport.setOnClickListener { view ->
            if (ClickGuard.shouldSkipClick(view)) return@setOnClickListener
            //在主线程执行，任务随 view 一起取消
            val job = GlobalScope.launch(Dispatchers.Main) {
                // The listener is read when the job runs, so one set after construction is still
                // called; with none set the tap does nothing.
                listener?.onAction()
            }
            JobViewBinder.bindToView(job, view)
        }
        binding.ivClose.setOnClickListener { view ->
            if (ClickGuard.shouldSkipClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                visibility = View.GONE
            }
            JobViewBinder.bindToView(job, view)
        }
    }

    fun setTextStyle(textcolor: Int, bg: Int) {
        // textcolor is a color resource id resolved against the context, while bg is a background
        // resource id for the action button.
        binding.tvToReport.setTextColor(ContextCompat.getColor(getContext(),textcolor))
        binding.tvToReport.setBackgroundResource(bg)
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The padding goes to the action button, not to the content layout.
        binding.tvToReport.setPadding(left, top, right, bottom)
    }

    fun getTextView(): TextView {
        return binding.tvContent
    }

    fun setActionText(actionText: String?) {
        binding.tvToReport.text = actionText ?: ""
    }

    fun setBg(bg: Int) {
        binding.contentLayout.setBackgroundResource(bg)
    }

    fun setContent(content: String?) {
        binding.tvContent.text = content ?: ""
    }

    fun setWaringListener(listener: ActionListener?) {
        this.listener = listener
    }

    var listener: ActionListener? = null

    interface ActionListener {
        fun onAction()
    }
}
