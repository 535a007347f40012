/*
 * Holds the video view, image view and loading view of one list item, each looked up once by ID
 * when the holder is created.
 */
package app.home

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quavatro.ingkee.common.widget.InkeLoadingView

import com.galleza.moca.R
import com.galleza.moca.video.widgets.TextureVideoView

internal class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws if the item layout lacks any of these IDs, so a wrong layout fails at
     * creation.
     */
    val videoView: TextureVideoView = itemView.requireViewById(R.id.ds_tab_home_local_video)
    val imageView: ImageView = itemView.requireViewById(R.id.ds_tab_home_matchmaking_fm_btn)
    val loadingView: InkeLoadingView = itemView.requireViewById(R.id.ds_tab_home_fm)
}
