/*
 * Shows a horizontal strip of beauty filters with an intensity seek bar, and pushes the chosen
 * filter and its strength to a VideoManager. setFilterList stores the manager and the list, copies
 * the saved value from userConfig into the matching item, and then selects that item. selectFilter
 * redraws the rows, sets the seek bar, loads the filter's bundle path and applies the strength.
 * Tapping a row selects it again and resets its value to the default, while dragging the bar
 * updates only the selected item. The adapter and these methods share items and selectedPosition,
 * and getSelectedItem reads them back for saving.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.BindingViewHolder
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.ItemBeautySettingFilterBinding
import com.galleza.moca.databinding.ViewBeautySettingFilterBinding
import com.galleza.moca.link.BeautyFilterResourceManager
import com.galleza.moca.link.bean.BeautyFilterBean
import com.galleza.moca.link.model.BeautyApiService
import com.galleza.moca.util.loadImage
import com.quavatro.meelivevideo.VideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingFilterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by setFilterList; until then, taps and drags still change the list but reach no
     * video pipeline.
     */
    private var videoManager: VideoManager? = null

    private val adapter = FilterRecyclerAdapter()

    /**
     * Index into adapter.items of the highlighted filter; read by onBindViewHolder, onLevelChanged
     * and getSelectedItem.
     */
    private var selectedPosition = 0

    // Reflective inflate; falls back to the two-argument variant when the three-argument one is missing
    private val binding: ViewBeautySettingFilterBinding = run {
        val inflater = LayoutInflater.from(context)
        try {
            ViewBeautySettingFilterBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewBeautySettingFilterBinding
        } catch (e: NoSuchMethodException) {
            ViewBeautySettingFilterBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewBeautySettingFilterBinding
        }
    }

    init {
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.filterRecyclerView.adapter = adapter
        // Progress 0..100 maps to a stored value of 0.0..1.0, e.g. progress 35 becomes 0.35f in
        // onLevelChanged.
        binding.filterSeekBar.max = 100
        binding.filterSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code in selectFilter does not count as fromUser, so it does
                // not run onLevelChanged again.
                if (fromUser) {
                    // 拖动Level滚动条时
                    onLevelChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * The saved value is written into the matching bean itself; with a null userConfig or no id
     * match, position 0 is selected and each item keeps its own value.
     */
    fun setFilterList(list: List<BeautyFilterBean>?, userConfig: BeautyFilterBean?, videoManager: VideoManager?) {
        this.videoManager = videoManager
        adapter.items = list
        var pos = 0
        list?.forEachIndexed { index, item ->
            if (userConfig != null && item.id == userConfig.id) {
                item.value = userConfig.value
                pos = index
            }
        }
        // isFirstSet keeps the saved value instead of resetting to the default.
        selectFilter(pos, isFirstSet = true)
    }

    private fun selectFilter(pos: Int, isFirstSet: Boolean) {
        val list = adapter.items
        // A null or empty list leaves selectedPosition unchanged and sends nothing to the video
        // manager.
        if (list.isNullOrEmpty()) {
            return
        }
        selectedPosition = pos
        // A full refresh, because both the previously and the newly highlighted rows must redraw
        // their badge.
        adapter.notifyDataSetChanged()
        val item = adapter.items?.get(selectedPosition)
        val value = if (item == null) {
            0F
        } else {
            if (isFirstSet) {
                item.value
            } else {
                // On a tap, apply returns the default, which is both stored in the item and
                // applied, e.g. default 0.6f gives value 0.6f and seek bar 60.
                item.default.apply {
                    item.value = item.default
                }
            }
        }
        // Position 0 hides the intensity controls and leaves the bar's progress as it was, yet its
        // value is still sent below.
        if (pos == 0) {
            binding.filterGroup.visibility = View.GONE
        } else {
            binding.filterGroup.visibility = View.VISIBLE
            binding.filterSeekBar.progress = (value * 100).toInt()
        }
        videoManager?.apply {
            // A missing bundle name gives an empty path, which is still passed to
            // loadResourcePath.
            val path = if (item?.bundleName.isNullOrEmpty()) {
                ""
            } else {
                // If getFilterPath returns null, the path also becomes empty.
                BeautyFilterResourceManager.getFilterPath(item!!.bundleName) ?: ""
            }
            val success = this.loadResourcePath(3, path)
            Logger.debug("Neptune/filter/setParamBeauty value=${value}, path=${path}, success=${success}")
            this.setParamBeauty(0, value)
        }
    }

    /**
     * seek bar滚动之后，在回调里处理level
     */
    private fun onLevelChanged(progress: Int) {
        // Writes into the selected bean so getSelectedItem sees the drag; only that row is
        // redrawn, and its badge reads the bar's progress.
        adapter.items?.get(selectedPosition)?.apply {
            value = progress * 1.0f / 100
            adapter.notifyItemChanged(selectedPosition)
            Logger.debug("Neptune/filter/onSeekBarProgressChanged value=${value}")
            videoManager?.setParamBeauty(0, value)
        }
    }

    /**
     * Falls back to id -1 and value 0 when no item exists at selectedPosition, such as an empty or
     * null list.
     */
    fun getSelectedItem(): BeautyApiService.SetFilterConfigParam {
        val item = adapter.items?.getOrNull(selectedPosition)
        return BeautyApiService.SetFilterConfigParam(item?.id ?: -1, item?.value ?: 0f)
    }

    private inner class FilterRecyclerAdapter : RecyclerView.Adapter<BindingViewHolder<ItemBeautySettingFilterBinding>>() {
        var items: List<BeautyFilterBean>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemBeautySettingFilterBinding> {
            val inflater = LayoutInflater.from(parent.context)
            // Reflective inflate; falls back to the two-argument variant when the three-argument one is missing
            val binding: ItemBeautySettingFilterBinding = try {
                ItemBeautySettingFilterBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false) as ItemBeautySettingFilterBinding
            } catch (e: NoSuchMethodException) {
                ItemBeautySettingFilterBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, parent) as ItemBeautySettingFilterBinding
            }
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemBeautySettingFilterBinding>, position: Int) {
            // items is non-null here because getItemCount returns 0 when it is null.
            val item = items!![position]
            holder.binding.filterImage.setOnClickListener { view ->
                if (ClickGuard.isRepeatedClick(view)) {
                    return@setOnClickListener
                }
                // The job is handed to viewLifecycleJob together with the tapped view.
                val job = GlobalScope.launch(Dispatchers.Main) {
                    selectFilter(position, isFirstSet = false)
                }
                viewLifecycleJob(job, view)
            }
            holder.binding.filterImage.loadImage(item.imageUrl, R.mipmap.ic_default_avatar_female, true)
            holder.binding.filterName.text = item.name
            // Only the selected row shows the badge: blank with its own drawable at position 0,
            // otherwise the bar's progress number.
            if (selectedPosition == position) {
                holder.binding.filterProgress.visibility = View.VISIBLE
                if (position == 0) {
                    holder.binding.filterProgress.text = ""
                    holder.binding.filterProgress.background = ContextCompat.getDrawable(context, R.drawable.img_particular_filter_normal)
                } else {
                    holder.binding.filterProgress.text = binding.filterSeekBar.progress.toString()
                    holder.binding.filterProgress.background = ContextCompat.getDrawable(context, R.drawable.img_particular_logo)
                }
            } else {
                holder.binding.filterProgress.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }
}
