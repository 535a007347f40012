/*
 * Puts a list of RecorderListBean items into a RecyclerView, one ItemVoiceSpinnerView per row
 * showing the bean's title. The caller fills the list with setRecorderList and registers one
 * OnItemClickListener. A row tap that ClickGuard.isFastClick lets through launches a coroutine on
 * the main dispatcher, which hands that row's bean and position to the listener. The adapter owns
 * its list and copies each update into it.
 */
package com.galleza.moca.spinner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import com.galleza.moca.net.UploadLoadRecorderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SpinnerAdapter : RecyclerView.Adapter<SpinnerAdapter.ViewHolder>() {

    private val recorderList = ArrayList<UploadLoadRecorderService.RecorderListBean>()

    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(
            bean: UploadLoadRecorderService.RecorderListBean,
            position: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemVoiceSpinnerView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.getView().setOnClickListener { clickView ->
            if (ClickGuard.isFastClick(clickView)) return@setOnClickListener
            // The listener is read inside the coroutine, so one set after binding still gets taps.
            // The position is the one captured at bind time.
            val job = GlobalScope.launch(Dispatchers.Main) {
                listener?.onItemClick(recorderList[position], position)
            }
            viewLifecycleJob(job, clickView)
        }
        holder.getView().setContent(recorderList[position].title)
    }

    fun setRecorderList(list: ArrayList<UploadLoadRecorderService.RecorderListBean>?) {
        // A null or empty list returns before the clear, so the rows already shown stay in place.
        if (list.isNullOrEmpty()) return
        recorderList.clear()
        recorderList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount() = recorderList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getView(): ItemVoiceSpinnerView = view

        /**
         * The cast holds because onCreateViewHolder only ever creates ItemVoiceSpinnerView rows.
         */
        private val view = itemView as ItemVoiceSpinnerView
    }
}
