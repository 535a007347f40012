/*
 * Shows a horizontal list of face presets above four seek bars, and sends the chosen values to a
 * VideoManager. bindData must run first: it stores the manager and the config, finds the list item
 * whose level matches the user config, and selects it. Tapping an item calls selectPosition again,
 * which puts a fresh copy of that preset into faceConfig, sets the bars and applies the values.
 * Dragging a bar changes only faceConfig, which selectedItem returns. While position 0 is
 * selected, onTouch consumes touches on the bars, so they cannot be dragged.
 */
package com.galleza.moca.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.BindingViewHolder as BindingHolder
import app.autotrack.log.Logger
import app.ui.handler.DensityUtil
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.R
import com.galleza.moca.databinding.ItemBeautySettingFaceBinding
import com.galleza.moca.databinding.ViewBeautySettingFaceBinding
import com.galleza.moca.link.bean.BeautyFaceBean
import com.galleza.moca.util.dpToPx
import com.quavatro.meelivevideo.VideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the change and touch listener for all four bars itself.
 */
class SettingFaceItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    private val binding: ViewBeautySettingFaceBinding =
            ViewBeautySettingFaceBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = FaceRecyclerAdapter()

    private var selectedPosition = 0

    private var faceConfig: BeautyFaceBean? = null

    private var videoManager: VideoManager? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 197.dpToPx())
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // One shared listener serves all four bars, and onProgressChanged tells them apart by
        // identity.
        binding.seekBar4.setOnSeekBarChangeListener(this)
        binding.seekBar3.setOnSeekBarChangeListener(this)
        binding.seekBar1.setOnSeekBarChangeListener(this)
        binding.seekBar2.setOnSeekBarChangeListener(this)

        binding.seekBar4.setOnTouchListener(this)
        binding.seekBar3.setOnTouchListener(this)
        binding.seekBar1.setOnTouchListener(this)
        binding.seekBar2.setOnTouchListener(this)
    }

    /**
     * A null or empty list returns at once and keeps the earlier manager and config. If several
     * items share the user's level, the last one wins. With no match, index stays 0.
     */
    fun bindData(list: List<BeautyFaceBean>?, userConfig: BeautyFaceBean?, videoManager: VideoManager?) {
        val list = list ?: return
        if (list.isEmpty()) return
        this.videoManager = videoManager
        faceConfig = userConfig

        adapter.items = list
        var index = 0
        list.forEachIndexed { i, it ->
            if (userConfig != null && it.level == userConfig.level) {
                index = i
            }
        }
        // With no user config, faceConfig is a copy of the selected item, so slider edits never
        // change the list entry. A given userConfig is kept as is, so edits go into the caller's
        // object.
        if (faceConfig == null) {
            faceConfig = adapter.items!![index].copy()
        }
        selectPosition(index, true)
    }

    private fun selectPosition(position: Int, isFirstSet: Boolean) {
        selectedPosition = position
        // Rebinds every row so only the new position shows as selected.
        adapter.notifyDataSetChanged()
        // Position 0 gets its own thumb drawable, and onTouch locks the bars at that position.
        val thumbResId =
            if (position == 0) R.drawable.seek_bar_thumb_with_radius else R.drawable.seek_bar_thumb
        binding.seekBar4.thumb = ContextCompat.getDrawable(context, thumbResId)
        binding.seekBar3.thumb = ContextCompat.getDrawable(context, thumbResId)
        binding.seekBar1.thumb = ContextCompat.getDrawable(context, thumbResId)
        binding.seekBar2.thumb = ContextCompat.getDrawable(context, thumbResId)
        // On the first set, the user's values are shown. On a tap, any earlier slider edits are
        // dropped for a new copy of the preset.
        val item = if (isFirstSet) {
            faceConfig
        } else {
            faceConfig = adapter.items?.get(selectedPosition)?.copy()
            adapter.items?.get(selectedPosition)
        }
        if (item == null) return

        // Floats are scaled to progress and truncated, for example white 0.357 gives 35.
        binding.seekBar4.progress = (item.white * 100).toInt()
        binding.seekBar3.progress = (item.smooth * 100).toInt()
        binding.seekBar1.progress = (item.enlarge * 100).toInt()
        binding.seekBar2.progress = (item.thin * 100).toInt()
        videoManager?.run {
            // 美白
            setParamBeauty( 2, item.white)
            // 磨皮
            setParamBeauty( 1, item.smooth)
            // 大眼
            setParamFaceReshape( 1, item.enlarge)
            // 瘦脸
            setParamFaceReshape( 0, item.thin)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set in code by selectPosition arrives with fromUser false, so it is not written
        // back or sent twice.
        if (!fromUser) return
        val faceConfig = faceConfig ?: return
        Logger.log("Neptune/face/onProgressChanged des=${seekBar?.contentDescription}, progress=$progress")

        // Inverse of the scaling in selectPosition, for example progress 35 gives 0.35f.
        val value = progress * 1.0f / 100
        if (seekBar == binding.seekBar4) {
            faceConfig.white = value
            videoManager?.setParamBeauty(2, value)
        } else if (seekBar == binding.seekBar3) {
            faceConfig.smooth = value
            videoManager?.setParamBeauty(1, value)
        } else if (seekBar == binding.seekBar1) {
            faceConfig.enlarge = value
            videoManager?.setParamFaceReshape(1, value)
        } else if (seekBar == binding.seekBar2) {
            faceConfig.thin = value
            videoManager?.setParamFaceReshape(0, value)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Returns the live config object, with any slider edits, or null before bindData.
     */
    val selectedItem: BeautyFaceBean?
        get() = faceConfig

    /**
     * Returning true consumes the event, so the SeekBar never moves while position 0 is selected.
     * Otherwise false lets it handle the drag.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return selectedPosition == 0
    }

    inner class FaceRecyclerAdapter : RecyclerView.Adapter<BindingHolder<ItemBeautySettingFaceBinding>>() {
        var items: List<BeautyFaceBean>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemBeautySettingFaceBinding> {
            val binding = ItemBeautySettingFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = BindingHolder(binding)
            // Because the root is inflated against the parent, it already has layout params that
            // can be resized.
            val lp = holder.binding.root.layoutParams as ViewGroup.LayoutParams
            lp.let {
                // Each row is one fifth of the screen width, so five items fill the width.
                it.width = DensityUtil.getScreenWidth(context) / 5
                holder.binding.root.layoutParams = it
            }
            return holder
        }

        override fun onBindViewHolder(holder: BindingHolder<ItemBeautySettingFaceBinding>, position: Int) {
            val item = items!![position]
            val binding = holder.binding
            // The click captures position at bind time. notifyDataSetChanged rebinds every row, so
            // the value stays current.
            binding.tvFaceLevel.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener

                // The job is handed to viewLifecycleJob together with the clicked view.
                GlobalScope.launch(Dispatchers.Main) { selectPosition(position, false) }
                        .viewLifecycleJob(it)
            }
            binding.tvFaceLevel.text = item.level.toString()
            binding.tvFaceLevel.isSelected = selectedPosition == position
        }

        override fun getItemCount(): Int {
            // Reports zero rows until items is set.
            return if (null != items) items!!.size else 0
        }

    }
}
