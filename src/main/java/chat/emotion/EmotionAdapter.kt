/*
 * RecyclerView adapter for emotion images that keeps its own copy of the list, which setData
 * replaces wholesale. It binds each item by sizing the image from the item's origin dimensions and
 * loading webp or gif. Clicks go to one OnGifClickListener with the item at the holder's current
 * position.
 */
package chat.emotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.context.GlobalContext
import lib.common.core.framework.util.collection.ListUtil
import i.p.c.l.image.DraweeUtils
import app.ui.handler.DensityUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.galleza.moca.R
import com.galleza.moca.bean.IMEmotionContent
import com.galleza.moca.bean.IMGifData

class EmotionAdapter(list: ArrayList<IMEmotionContent>) :
    RecyclerView.Adapter<EmotionAdapter.GifViewHolder>() {

    companion object {
        /**
         * Computed once, when the class loads, from the global context's display density.
         */
        private val ITEM_WIDTH = DensityUtil.dpToPx(GlobalContext.getContext(), 65F)
    }

    /**
     * Copied, so later changes to the caller's list do not reach the adapter until setData.
     */
    private val gifDataList: ArrayList<IMEmotionContent> = ArrayList(list)
    private var listener: OnGifClickListener? = null

    interface OnGifClickListener {
        fun onGifClick(v: View, gifData: IMEmotionContent)
    }

    inner class GifViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val gifImage: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.gif_img)!!

        fun bind(msgEmotion: IMEmotionContent) {
            if (msgEmotion.origin.w > 0) {
                gifImage.layoutParams.width = scaleWidth(msgEmotion.origin)
            }

            // The position is read at click time, so moves after binding are reflected; the range
            // check skips the -1 a holder reports while it is not in the adapter.
            gifImage.setOnClickListener {
                listener?.apply {
                    val adapterPosition = adapterPosition
                    if (adapterPosition in 0 until itemCount) {
                        onGifClick(it, gifDataList[adapterPosition])
                    }
                }
            }

            // A non-blank webp URL wins; otherwise the gif URL is loaded with auto-play.
            if (msgEmotion.origin.webp.isNotBlank()) {
                DraweeUtils.loadImage(gifImage, msgEmotion.origin.webp, ImageRequest.CacheChoice.DEFAULT)
            } else {
                DraweeUtils.loadWithAutoPlay(gifImage, msgEmotion.origin.gif, ImageRequest.CacheChoice.DEFAULT, true)
            }
        }
    }

    private fun scaleWidth(data: IMGifData): Int {
        // Scales the width by aspect ratio against ITEM_WIDTH, and multiplying before dividing
        // keeps integer precision: w 200, h 100 and ITEM_WIDTH 195 px give 390 px.
        return data.w * ITEM_WIDTH / data.h
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GifViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view_chat_emotion, viewGroup, false)
        return GifViewHolder(view)
    }

    override fun onBindViewHolder(gifHolder: GifViewHolder, position: Int) {
        if (position in 0 until gifDataList.size) {
            val content = gifDataList[position]
            gifHolder.bind(content)
        }
    }

    override fun getItemCount(): Int {
        return gifDataList.size
    }

    fun setOnGifClickListener(callBack: OnGifClickListener) {
        listener = callBack
    }

    /**
     * Clears first, so an empty list leaves the adapter empty; both branches refresh every row.
     */
    fun setData(list: List<IMEmotionContent>) {
        gifDataList.clear()
        if (ListUtil.isEmpty(list)) {
            this.notifyDataSetChanged()
        } else {
            gifDataList.addAll(list)
            this.notifyDataSetChanged()
        }
    }
}
