/*
 * Shows recorder items as a RecyclerView of titles, diffed in the background by an
 * AsyncListDiffer. submitList refills the public items list and hands the differ a copy. Item
 * count and binding read the differ's currentList, so they lag items until a diff is applied. A
 * row binds once it is both bound and attached. A click that passes ClickGuard runs the listener
 * on the main thread and may drop the item and resubmit.
 */
package com.galleza.moca.adapter


import androidx.core.view.ViewCompat
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.util.resolveColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import ui.livedata.LiveDataObserverHolder

class FirstHelloRecorderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: ((item: UploadLoadRecorderService.RecorderListBean) -> Unit)? = null

    /**
     * Working list, changed by submitList and by clicks on status 2 rows, and only ever given to
     * the differ as a copy.
     */
    val items = ArrayList<UploadLoadRecorderService.RecorderListBean>()
    private val diffCallback = DiffCallback()

    private val differ: AsyncListDiffer<UploadLoadRecorderService.RecorderListBean> =
        AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: (item: UploadLoadRecorderService.RecorderListBean) -> Unit) {
        onItemClickListener = action
    }

    /**
     * items is cleared and refilled in place, and a copy of it is handed to the differ,
     * so the differ receives a new list instance on every submit.
     */
    fun submitList(list: List<UploadLoadRecorderService.RecorderListBean>) {
        items.clear()
        items.addAll(list)
        differ.submitList(ArrayList(items))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.first_hello_item, parent, false)
        return ItemViewHolder(inflate)
    }

    /**
     * Counts the differ's current list rather than items, and the two can disagree between a
     * submit and the end of its background diff.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The adapter position can fall outside the list, for example NO_POSITION of -1 when the
        // holder has no row, and then binding is skipped.
        if (holder.adapterPosition < 0 || holder.adapterPosition >= itemCount) {
            return
        }
        (holder as ItemViewHolder).bind(holder.adapterPosition, differ.currentList[holder.adapterPosition])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not yet attached is not bound here, because onViewAttachedToWindow
        // binds it when it attaches. Binding therefore waits for attach unless the view is already
        // on screen.
        if (!holder.itemView.isAttachedToWindow) {
            return
        }
        onViewAttachedToWindow(holder)
    }

    class DiffCallback : DiffUtil.ItemCallback<UploadLoadRecorderService.RecorderListBean>() {
        override fun areItemsTheSame(
            oldItem: UploadLoadRecorderService.RecorderListBean,
            newItem: UploadLoadRecorderService.RecorderListBean
        ): Boolean {
            // Rows are matched by voice_url, so two items that share a voice_url count as the same
            // row.
            return oldItem.voice_url == newItem.voice_url
        }

        override fun areContentsTheSame(
            oldItem: UploadLoadRecorderService.RecorderListBean,
            newItem: UploadLoadRecorderService.RecorderListBean
        ): Boolean {
            // Content changes are detected only through bid, so a new title or status with the
            // same bid does not rebind the row.
            return oldItem.bid == newItem.bid
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LifecycleOwner {
        private val helper = LiveDataObserverHolder(itemView)
        val titleView = ViewCompat.requireViewById<TextView>(itemView, R.id.title)
        override val lifecycle: Lifecycle
            get() = this.helper.lifecycle

        fun bind(position: Int, bean: UploadLoadRecorderService.RecorderListBean) {
            // Called first so that whatever the helper holds from a previous bean is cleared
            // before this bean is shown.
            this.helper.clearLiveData()
            titleView.text = bean.title
            titleView.setOnClickListener { v ->
                if (!ClickGuard.isFastClick(v)) {
                    // The job is tied to the clicked view through viewLifecycleJob, and the
                    // listener runs on the main thread after the click handler returns.
                    GlobalScope.launch(Dispatchers.Main) {
                        onItemClickListener?.invoke(bean)
                        // Status 2 items are removed after the listener runs; the differ works out
                        // the removed row from a copy of the updated list.
                        if (bean.status == 2) {
                            items.remove(bean)
                            differ.submitList(ArrayList(items))
                        }
                    }.viewLifecycleJob(v)
                }
            }
            // Status 2 selects the grey record style, and every other status, including unknown
            // values, gets the white style.
            applyStatusStyle(bean.status == 2)
        }

        fun applyStatusStyle(isRecord: Boolean) {
            if (isRecord) {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_audio_grey,
                    0,
                    0,
                    0
                )
                titleView.setBackgroundResource(R.drawable.light_grey_border_bg)
                titleView.setTextColor(Color.parseColor("#CC999999"))
            } else {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_recored_white,
                    0,
                    0,
                    0
                )
                titleView.setBackgroundResource(R.drawable.white_translate_border_bg)
                titleView.setTextColor(R.color.white.resolveColor())
            }
        }
    }
}
