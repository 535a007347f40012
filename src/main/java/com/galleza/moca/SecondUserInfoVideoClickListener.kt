/*
 * Handles a tap on a video in a user's profile video list by opening the video player for that
 * video, with the delete icon hidden. A repeated click is dropped first. Otherwise a coroutine on
 * the main dispatcher calls VideoPlayActivity.startForFragment with outer.fragment and
 * bean.vid.mp4.
 */
package com.galleza.moca

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.common.ui.xui.layout.XUIFrameLayout
import com.galleza.moca.http.VideoBean
import com.galleza.moca.http.VideoParams
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 用户资料 - 视频列表 - 点击播放
 */
class SecondUserInfoVideoClickListener(
    val bean: VideoBean,
    val outer: VideoListUpdater,
    params: VideoParams,
    ref: Ref.IntRef,
    frameLayout: XUIFrameLayout,
    imageView: ImageView,
    titleView: TextView,
    subtitleView: TextView,
    coverView: SafetySimpleDraweeView,
    aCash: ImageView,
    frameLayout1: XUIFrameLayout,
    coverView1: SafetySimpleDraweeView,
    imageView1: ImageView,
    frameLayout2: XUIFrameLayout,
    coverView2: SafetySimpleDraweeView,
    imageView2: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Returning here means no coroutine is launched for this tap.
        if (ClickGuard.isRepeatedClick(v)) return
        // Fixed at 1 for this listener, so every tap passes from = 1.
        val pos = 1
        // 在主线程打开播放页，任务随 View 的生命周期结束
        val job = GlobalScope.launch(Dispatchers.Main) {
            VideoPlayActivity.startForFragment(outer.fragment, bean.vid.mp4, from = pos, showDeleteIcon = false)
        }
        // Binds the already-launched job to the tapped view v.
        job.viewLifecycleJob(v)
    }

}
