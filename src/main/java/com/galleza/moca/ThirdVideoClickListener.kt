/*
 * Starts playback of the bean's mp4 source when a view is clicked: fast repeat clicks are filtered
 * first, then a main-dispatcher coroutine calls VideoPlayActivity.startForFragment with the
 * owner's fragment, and bindToView receives the job and the view.
 */
package com.galleza.moca

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.jobs.view.binding.bindToView
import app.ui.click.ClickGuard
import com.galleza.moca.http.VideoBean
import com.galleza.moca.http.VideoParams
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ThirdVideoClickListener(
    private val bean: VideoBean,
    private val owner: VideoListUpdater,
    videoParams: VideoParams,
    imageView1: SafetySimpleDraweeView,
    textView: TextView,
    imageView2: ImageView,
    imageView3: SafetySimpleDraweeView,
    textView1: TextView,
    imageView4: ImageView,
    imageView5: SafetySimpleDraweeView,
    textView2: TextView,
    imageView6: ImageView
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When ClickGuard judges the click a fast repeat, onClick exits without launching a job.
        if (ClickGuard.isFastClick(view)) {
            return
        }
        val job = GlobalScope.launch(Dispatchers.Main) {
            // Passes 2, where the first and second listeners pass 0 and 1.
            VideoPlayActivity.startForFragment(owner.fragment, bean.vid.mp4, 2, true)
        }
        bindToView(job, view)
    }
}
