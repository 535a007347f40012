/*
 * Shows a fixed list of quick-reply strings in a RecyclerView, one row per string, and passes a
 * tapped string to onMessageClick. onCreateViewHolder builds each row's binding by reflection and
 * wraps it in a BindingViewHolder. onBindViewHolder sets the row text and installs the click
 * handling.
 */
package com.galleza.moca.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.databinding.ViewMessagesQuickItemBinding
import app.autotrack.BindingViewHolder
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMQuickReplyAdapter(
    val items: List<String>,
    private val onMessageClick: (message: String) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<ViewMessagesQuickItemBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewMessagesQuickItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Prefer inflate(inflater, parent, attachToParent), fall back to inflate(inflater, parent)
        val binding = try {
            ViewMessagesQuickItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as ViewMessagesQuickItemBinding
        } catch (e: NoSuchMethodException) {
            ViewMessagesQuickItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as ViewMessagesQuickItemBinding
        }
        return BindingViewHolder(binding)
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: BindingViewHolder<ViewMessagesQuickItemBinding>, position: Int) {
        val message = items[position]
        //绑定标签内容
        holder.binding.text.text = message
        // The listener captures message, so a tap reports the string bound to the row at bind
        // time. Taps that ClickGuard.isFastClick flags are dropped. Otherwise the callback runs in
        // a main-dispatcher coroutine whose job is passed to viewLifecycleJob along with the view.
        holder.binding.root.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                onMessageClick(message)
            }, view)
        }
    }

}
