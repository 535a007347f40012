/*
 * A header view that inflates its own layout and shows one of two states: a record prompt, or a
 * horizontal list of recorders. Tapping the prompt skips rapid repeat clicks, then runs an auth
 * check on the main dispatcher before opening the recording screen. The coroutine's job is passed
 * to viewLifecycleJob along with the tapped view. bindRecorders picks the state from the given
 * list and feeds the list, reordered so status 2 entries come last, to a fresh adapter.
 */
package com.galleza.moca.view


import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthChecker
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import com.galleza.moca.R
import com.galleza.moca.activity.HelloRecordsActivity
import com.galleza.moca.adapter.FirstHelloRecorderAdapter
import com.galleza.moca.net.UploadLoadRecorderService.RecorderListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirstChatVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_first_voice_chat_head, this)
        ViewCompat.requireViewById<TextView>(this, R.id.tvToRecord).setOnClickListener {
            // Nothing is launched when ClickGuard.isFastClick reports this tap as too soon after
            // an earlier one.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                AuthChecker.checkAuth {
                    HelloRecordsActivity.start(context)
                }
            }.viewLifecycleJob(it)
        }
    }

    // Moves recorders with status 2 behind all others, keeping their relative order.
    private fun sortRecordersByStatus(data: List<RecorderListBean>): List<RecorderListBean> {
        val other = mutableListOf<RecorderListBean>()
        val statusTwo = mutableListOf<RecorderListBean>()
        val sorted = mutableListOf<RecorderListBean>()
        data.forEach {
            if (it.status == 2) {
                statusTwo.add(it)
            } else {
                other.add(it)
            }
        }
        // Example: statuses [2, 1, 2, 0] give [1, 0, 2, 2], because non-2 entries are added first
        // in input order and the 2 entries follow in input order.
        sorted.addAll(other)
        sorted.addAll(statusTwo)
        return sorted
    }

    fun bindRecorders(
        data: List<RecorderListBean>?,
        action: (RecorderListBean) -> Unit
    ) {
        // A null list and an empty list both show the record prompt and hide the list.
        if (!data.isNullOrEmpty()) {
            ViewCompat.requireViewById<TextView>(this, R.id.tvToRecord).visibility = View.GONE
            ViewCompat.requireViewById<RecyclerView>(this, R.id.firstHelloRecyclerView).visibility = View.VISIBLE
            ViewCompat.requireViewById<RecyclerView>(this, R.id.firstHelloRecyclerView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter is created on every bind, so earlier items and the earlier click
            // action are replaced, not merged.
            with(FirstHelloRecorderAdapter()) {
                ViewCompat.requireViewById<RecyclerView>(this@FirstChatVoiceView, R.id.firstHelloRecyclerView).adapter = this
                setOnItemClickListener(action)
                submitList(sortRecordersByStatus(data))
            }
        } else {
            ViewCompat.requireViewById<TextView>(this, R.id.tvToRecord).visibility = View.VISIBLE
            ViewCompat.requireViewById<RecyclerView>(this, R.id.firstHelloRecyclerView).visibility = View.GONE
        }
    }

    fun getFirstVoiceView(): View {
        // The cast requires firstSayHelloV to be a LinearLayout in the inflated layout, otherwise
        // it throws ClassCastException.
        return ViewCompat.requireViewById<View>(this, R.id.firstSayHelloV) as LinearLayout
    }
}
