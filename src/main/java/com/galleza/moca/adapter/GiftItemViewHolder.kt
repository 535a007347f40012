/*
 * Renders one gift cell and reports it to its owner through selectCallback, passing both the gift
 * and this holder so the owner can move the highlight. create inflates the binding. bind fills in
 * the name, price, badge and combo marker. setSelectedState switches the selected look and the
 * looping thumbnail animation. The callback is reached in two ways: from a tap, which is posted to
 * the main thread, and from binding a gift that is already selected.
 */
package com.galleza.moca.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickGuard
import app.jobs.view.binding.bindToView
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.R
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.bean.GiftType
import com.galleza.moca.databinding.ItemGiftWallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GiftItemViewHolder(val binding: ItemGiftWallBinding,//礼物页面数据项
                         private val selectCallback: (GiftBean, GiftItemViewHolder) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The holder loads one Animation once and reuses it, so that every start and cancel acts on
     * the same object.
     */
    private val animation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.zoom_out_loop_repeat)

    companion object {
        fun create(
            parent: ViewGroup,
            selectCallback: (GiftBean, GiftItemViewHolder) -> Unit
        ): GiftItemViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            // The inflate method is found by reflection. The three-argument form with the attach
            // flag is tried first, and only a NoSuchMethodException falls back to the two-argument
            // form; any other reflection failure propagates.
            val binding: ItemGiftWallBinding = try {
                val method = ItemGiftWallBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                method.invoke(null, layoutInflater, parent, false) as ItemGiftWallBinding
            } catch (e: NoSuchMethodException) {
                val method = ItemGiftWallBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                )
                method.invoke(null, layoutInflater, parent) as ItemGiftWallBinding
            }
            return GiftItemViewHolder(binding, selectCallback)
        }
    }

    fun bind(giftData: GiftBean, selected: Boolean) {
        binding.thumbnailView.setImageURI(giftData.image)
        binding.giftItemName.text = giftData.name
        binding.giftItemGoldNum.text = giftData.gold.toString()

        // The listener is replaced on every bind, so a recycled holder always reports the gift it
        // currently shows.
        binding.root.setOnClickListener {
            if (!ClickGuard.isFastClick(it)) {
                // 在主线程回调，任务随视图一起取消
                GlobalScope.launch(Dispatchers.Main) {
                    selectCallback(giftData, this@GiftItemViewHolder)
                }.bindToView(it)
            }
        }

        // Only the first badge id is read; an empty giftBadgeId list or a missing
        // picture yields an empty string and hides the badge.
        val badge = giftData.giftBadgeId.firstOrNull()?.let { GiftResourceManager.getGiftBadgePic(it) } ?: ""
        val isShowBadge = badge.isNotBlank()
        // INVISIBLE keeps the badge's space, so a cell's layout does not shift between gifts with
        // and without a badge.
        if (isShowBadge) {
            binding.giftItemBadge.setImageURI(badge)
            binding.giftItemBadge.visibility = View.VISIBLE
        } else {
            binding.giftItemBadge.visibility = View.INVISIBLE
        }

        if (giftData.type == GiftType.COMBO.value) {
            binding.giftItemCombo.visibility = View.VISIBLE
        } else {
            binding.giftItemCombo.visibility = View.INVISIBLE
        }

        // Firing the callback here lets the owner record this holder as the highlighted one
        // whenever the selected gift is bound, for example when its page is built.
        if (selected) {
            selectCallback(giftData, this)
        }
    }

    fun setSelectedState(select: Boolean) {
        itemView.isSelected = select
        if (select) {
            binding.thumbnailView.startAnimation(animation)
        } else {
            animation.cancel()
            binding.thumbnailView.clearAnimation()
        }
    }
}
