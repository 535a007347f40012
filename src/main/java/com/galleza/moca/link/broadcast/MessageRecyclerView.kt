/*
 * Reveals a list of strings one row at a time in a vertical list that keeps to the bottom and
 * scrolls to each new row. setMessages installs a fresh MessageAdapter and starts fillNextMessage,
 * which appends the message whose index equals the adapter's row count and then reposts
 * fillRunnable to repeat. All timing goes through that one runnable, so removeCallbacks pauses the
 * reveal, and resuming continues from the current row count.
 */
package com.galleza.moca.link.broadcast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.databinding.ItemVideoBroadcastMessageBinding
import androidx.core.content.ContextCompat
import app.autotrack.BindingViewHolder
import app.autotrack.log.Logger

class MessageRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Null until setMessages runs; fillNextMessage treats null as zero messages.
     */
    private var messages: List<String>? = null
    /**
     * Passes auto = true, so every automatic step waits 2000 ms before the next one.
     */
    private val fillRunnable = Runnable { fillNextMessage(true) }

    init {
        val layoutManager = SmoothScrollLayoutManager(context, RecyclerView.VERTICAL, false)
        // New rows stack from the bottom.
        layoutManager.stackFromEnd = true
        setLayoutManager(layoutManager)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(context, 2131230982)!!)
        addItemDecoration(decoration)
    }

    fun stopAndClearAnimator() {
        removeCallbacks(fillRunnable)
        // After this, later insertions appear without item animation, even if the view is attached
        // again.
        setItemAnimator(null)
    }

    fun stopAutoFill() {
        removeCallbacks(fillRunnable)
    }

    fun restartAutoFill() {
        removeCallbacks(fillRunnable)
        // Adds the next row at once instead of waiting out the pending delay.
        fillNextMessage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAndClearAnimator()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Checks this view's own visibility flag, not the argument, which may belong to an
        // ancestor.
        if (getVisibility() == View.VISIBLE) {
            restartAutoFill()
        } else {
            stopAutoFill()
        }
    }

    fun setMessages(messageList: List<String>) {
        removeCallbacks(fillRunnable)
        // Dropping the old adapter discards its rows, so the reveal starts over from the first
        // message.
        setAdapter(null)
        this.messages = null
        this.messages = messageList
        setAdapter(MessageAdapter())
        // When hidden, the fill waits for onVisibilityChanged to start it.
        if (getVisibility() == View.VISIBLE) {
            fillNextMessage()
        }
    }

    fun fillNextMessage(auto: Boolean = false) {
        Logger.log("[MessageRecyclerView] fillNextMessage, auto = " + auto)
        val adapter = getAdapter() as? MessageAdapter ?: return

        // The row count is also the index of the next message: with three messages, rows are added
        // at counts 0, 1 and 2, and the step posted after that finds 3 not below 3 and stops.
        if (adapter.itemCount < messages?.size ?: 0) {
            try {
                adapter.addItem(messages!![adapter.itemCount])
                getLayoutManager()?.smoothScrollToPosition(this, null, adapter.itemCount - 1)
            } catch (e: Exception) {
            }
            // A manual call waits 500 ms, then the runnable continues at 2000 ms, so rows appear
            // at 0, 500 and 2500 ms.
            postDelayed(fillRunnable, if (auto) 2000L else 500L)
        }
    }

    inner class MessageAdapter : RecyclerView.Adapter<BindingViewHolder<ItemVideoBroadcastMessageBinding>>() {
        private val items = mutableListOf<String>()

        fun addItem(item: String) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemVideoBroadcastMessageBinding> {
            val inflater = LayoutInflater.from(parent.context)
            // The binding may expose inflate with or without the attachToParent flag
            val binding = try {
                ItemVideoBroadcastMessageBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as ItemVideoBroadcastMessageBinding
            } catch (e: NoSuchMethodException) {
                ItemVideoBroadcastMessageBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent) as ItemVideoBroadcastMessageBinding
            }
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemVideoBroadcastMessageBinding>, position: Int) {
            holder.binding.contentText.apply {
                // Colors cycle over six entries by position, so row 7 gets index 1.
                setTextColor(MESSAGE_COLORS[position % MESSAGE_COLORS.size])
                setText(items[position])
            }
        }
    }

    companion object {
        private val MESSAGE_COLORS = arrayOf(
                0xFFFF8D8D.toInt(),
                0xFFA8B2FF.toInt(),
                0xFF77D3CD.toInt(),
                0xFFFFE682.toInt(),
                0xFF29FFA0.toInt(),
                0xFFD377C3.toInt()
        )
    }
}
