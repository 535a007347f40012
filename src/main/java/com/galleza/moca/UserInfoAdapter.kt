/*
 * Shows a list of user media configs in a RecyclerView, choosing an image or video row by each
 * config's type. When there is more than one config, the list repeats 100 times so scrolling seems
 * endless, and every adapter position is mapped back to a real index with a modulo. Video rows
 * play muted on a loop through a proxy URL, with a cover frame shown until playback is ready.
 * Tapping any row opens UserBannerActivity with the wrapped index and the full config list.
 */
package com.galleza.moca

import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickGuard
import app.home.ImageViewHolder
import app.home.VideoViewHolder
import app.link.call.ext.bindJobToView
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.utils.VideoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoAdapter(private val configs: ArrayList<UserInfoConfigs>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var defaultViewType = 0

    val videoViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the video type falls back to the image layout.
        return when (viewType) {
            videoViewType -> {
                VideoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
                )
            }
            defaultViewType -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
                )
            }
            else -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
                )
            }
        }
    }

    /**
     * Maps a virtual position to a real config index; for example, with 3 configs, position 205
     * becomes 205 % 3 = 1. It is only reached when the count is nonzero, because an empty list
     * reports 0 items.
     */
    private fun wrapPosition(position: Int): Int = position % configs.size

    /**
     * One config gives 1 item with no repeat, while 3 configs give 300 virtual items.
     */
    override fun getItemCount(): Int = if (configs.size <= 1) configs.size else configs.size * 100

    override fun getItemViewType(position: Int): Int {
        // Type 0 selects the image row and any other value selects the video row.
        return if (configs[wrapPosition(position)].type == 0) {
            defaultViewType
        } else {
            videoViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                val url = configs[wrapPosition(position)].url
                // The video is streamed through the app's proxy server, passing in the original
                // URL.
                holder.videoView.setVideoURI(
                    Uri.parse(InKeApplication.getOrCreateProxyServer(holder.videoView.context)?.getProxyUrl(url))
                )
                // The listener returns true, so it consumes every touch, and only ACTION_UP opens
                // the banner screen.
                holder.videoView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        try {
                            UserBannerActivity.start(
                                holder.videoView.context as BaseActivity,
                                wrapPosition(position),
                                configs
                            )
                        } catch (e: Exception) {

                        }
                    }
                    return@setOnTouchListener true
                }
                if (url.isNotBlank()) {
                    // The cover frame is extracted on the IO dispatcher and set on the main
                    // thread, which keeps the UI thread free while it loads.
                    GlobalScope.launch(Dispatchers.Main) {
                        val cover = withContext(Dispatchers.IO) { VideoUtils.getVideoCover(url) }
                        if (cover != null) {
                            holder.imageView.setImageBitmap(cover)
                        }
                    }
                }
                // Once the video is prepared it loops muted, and the cover and loading views are
                // hidden so the playing video shows through.
                holder.videoView.setOnPreparedListener {
                    it.isLooping = true
                    it.setVolume(0f, 0f)
                    it.start()
                    holder.imageView.visibility = View.GONE
                    holder.loadingView.visibility = View.GONE
                }
            }
            is ImageViewHolder -> {
                // The avatar view is nullable, so both binding and the click handler are skipped
                // when it is absent.
                holder.avatar?.setImageURI(configs[wrapPosition(position)].url)
                holder.avatar?.setOnClickListener { view ->
                    // Ignore repeated clicks in quick succession
                    if (ClickGuard.isFastClick(view)) {
                        return@setOnClickListener
                    }
                    // The launched job is handed to bindJobToView along with the clicked view.
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        try {
                            UserBannerActivity.start(
                                view.context as BaseActivity,
                                wrapPosition(position),
                                configs
                            )
                        } catch (e: Exception) {

                        }
                    }
                    bindJobToView(job, view)
                }
            }
        }
    }
}
